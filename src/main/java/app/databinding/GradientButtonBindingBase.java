/*
 * Holds the wake-up layout's action button, background, countdown timer, hint, icon and title as
 * public fields, plus a WakeUpViewModel that WakeUpBindingImpl assigns in setVariable and reads in
 * onClick.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;

import game.wakeup.viewmodel.WakeUpViewModel;

public abstract class GradientButtonBindingBase extends ViewDataBinding {

    public final GradientButtonView actionButton;

    public final ImageView backgroundIV;

    public final CountDownTimerView countDownTimer;

    public final TextView hintTV;

    public final ImageView iconIV;

    public final TextView titleTV;

    public WakeUpViewModel viewModel;

    /**
     * Every view argument is kept; WakeUpBindingImpl passes slots 1, 2, 6, 5, 4 and 3 in parameter
     * order.
     */
    public GradientButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount, GradientButtonView actionButton, ImageView backgroundIV, CountDownTimerView countDownTimer, TextView hintTV, ImageView iconIV, TextView titleTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backgroundIV = backgroundIV;
        this.countDownTimer = countDownTimer;
        this.hintTV = hintTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }
}
