/*
 * Holds the countdown timer view and its subtitle text view for binding subclasses, which cast
 * inflated views into the constructor's parameters and pass the base arguments on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;

public abstract class AbstractCountDownTimerBinding extends ViewDataBinding {

    public final CountDownTimerView countDownTimer;
    public final TextView subtitleView;
    public final TextView subtitleTV;

    public AbstractCountDownTimerBinding(Object bindingComponent, View root, int localFieldCount
            , CountDownTimerView countDownTimer
            , ImageView divider
            , TextView subtitleTV
            , TextView titleTV
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countDownTimer = countDownTimer;
        // subtitleView and subtitleTV hold the same TextView, so code may use either name.
        this.subtitleView = subtitleTV;
        this.subtitleTV = subtitleTV;
    }

}
