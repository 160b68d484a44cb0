/*
 * Holds the views of a result layout: the countdown timer, the hint text, the result image and the
 * title. The title is stored under two field names that point to the same view.
 * DayNightResultBinding2 supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.result.DayNightResultImageView;

public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final CountDownTimerView countDownTimer;

  @NonNull
  public final TextView resultHint;

  @NonNull
  public final DayNightResultImageView resultImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTV;

  /**
   * batsIV and bottomIV are accepted to match the layout but not stored.
   */
  public ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView batsIV, ImageView bottomIV, CountDownTimerView countDownTimer,
      TextView resultHint, DayNightResultImageView singleResultIV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTimer = countDownTimer;
    this.resultHint = resultHint;
    this.resultImage = singleResultIV;
    this.title = titleTV;
    this.titleTV = titleTV;
  }
}
