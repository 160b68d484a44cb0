/*
 * Holds the views of a hint layout with a single action button. The button and the image are each
 * stored under two field names, and the hint text once. The view model field is filled by
 * HintBinding.setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import app.viewmodel.vote.TiedVotesViewModel;

public abstract class HintBaseBinding extends ViewDataBinding {
  @NonNull
  public final GradientButtonView actionButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final GradientButtonView actionBtn;

  @NonNull
  public final AppCompatImageView imageIV;

  public TiedVotesViewModel viewModel;

  /**
   * hintTopGuideline and titleTV are accepted to match the layout but not stored.
   */
  public HintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientButtonView actionButton, TextView hintTV, Guideline hintTopGuideline,
      AppCompatImageView imageIV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.hintText = hintTV;
    this.imageView = imageIV;
    this.actionBtn = actionButton;
    this.imageIV = imageIV;
  }
}
