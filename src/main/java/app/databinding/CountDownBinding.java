/*
 * Base binding for a countdown layout, holding its timer, image, title and hint views as final
 * references. CountDownBindingImpl's constructor sets them once from the mapped view array; no
 * bindable variable field is declared, so nothing here is updated after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;

public abstract class CountDownBinding extends ViewDataBinding {
  public final CountDownTimerView countDownTimer;

  public final TextView hintTV;

  public final AppCompatImageView imageIV;

  public final TextView titleTV;

  public CountDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTimerView countDownTimer, TextView hintTV, AppCompatImageView imageIV,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTimer = countDownTimer;
    this.hintTV = hintTV;
    this.imageIV = imageIV;
    this.titleTV = titleTV;
  }
}
