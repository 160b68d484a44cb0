package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;

/**
 * The timer, title and subtitle are kept as fields. The icon view passed in is not stored.
 */
public abstract class TitleBindingBase extends ViewDataBinding {

    public final CountDownTimerView countDownTimer;

    public final TextView titleTV;

    public final TextView subtitleTV;

    public TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CountDownTimerView countDownTimer, ImageView iconIV, TextView titleTV, TextView subtitleTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownTimer = countDownTimer;
        this.titleTV = titleTV;
        this.subtitleTV = subtitleTV;
    }
}
