/*
 * Holds a countdown timer and two text views from a countdown layout as public fields for
 * CountDownBindingImpl2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;

public abstract class CountDownBindingBase extends ViewDataBinding {

    public final CountDownTimerView countDownTimer;

    public final TextView hintTV;

    public final TextView titleTV;

    /**
     * Each argument is stored as given; CountDownBindingImpl2 passes slots 3, 2 and 1 in that
     * order.
     */
    public CountDownBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CountDownTimerView countDownTimer, TextView hintTV, TextView titleTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownTimer = countDownTimer;
        this.hintTV = hintTV;
        this.titleTV = titleTV;
    }
}
