/*
 * Base binding for the game results screen. It holds the header, hint texts, stage list, result
 * and winner texts, countdown timer and the start button, plus the ModeratorViewModel that
 * WerewolfResultsBindingImpl calls when that button is clicked. actionBtn is a second name for
 * startButton, and resultsLayout is a ConstraintLayout Group that can show or hide the result
 * views together.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.game.ModeratorViewModel;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.gradientTextView.GradientTextView;
import com.altarel.life.apps.view.ui.result.DayNightResultTextView;
import com.altarel.life.apps.view.ui.result.WinnerMessageTextView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class WerewolfResultsBinding extends ViewDataBinding {
  public final GradientButtonView startButton;

  public final GradientButtonView actionBtn;

  public final CountDownTimerView countDownTimer;

  public final TopHeaderView header;

  public final AppCompatImageView headerBackgroundIV;

  public final AppCompatTextView hintTitleTV;

  public final AppCompatTextView hintSubtitleTV;

  public final Group resultsLayout;

  public final DayNightResultTextView resultsMessageTV;

  public final GradientTextView resultsTitleTV;

  public final RecyclerView stagesRV;

  public final WinnerMessageTextView winnerMessageTV;

  /**
   * Assigned through setVariable with id 1; it stays null until then, and clicks are ignored in
   * the meantime.
   */
  public ModeratorViewModel viewModel;

  /**
   * hintSubtitleTV comes before hintTitleTV in this list. WerewolfResultsBindingImpl passes index
   * 7 and then index 6 to match its id table, where hintTitleTV is 6 and hintSubtitleTV is 7.
   */
  public WerewolfResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientButtonView startButton, CountDownTimerView countDownTimer, TopHeaderView header,
      AppCompatImageView headerBackgroundIV, AppCompatTextView hintSubtitleTV,
      AppCompatTextView hintTitleTV, AppCompatImageView hornIV, View resultsDivider,
      Group resultsLayout, DayNightResultTextView resultsMessageTV,
      GradientTextView resultsTitleTV, View stageHintBackground, RecyclerView stagesRV,
      WinnerMessageTextView winnerMessageTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = startButton;
    // Same instance as startButton, so a listener or text set through either name applies to the
    // one button.
    this.actionBtn = startButton;
    this.countDownTimer = countDownTimer;
    this.header = header;
    this.headerBackgroundIV = headerBackgroundIV;
    this.hintSubtitleTV = hintSubtitleTV;
    this.hintTitleTV = hintTitleTV;
    this.resultsLayout = resultsLayout;
    this.resultsMessageTV = resultsMessageTV;
    this.resultsTitleTV = resultsTitleTV;
    this.stagesRV = stagesRV;
    this.winnerMessageTV = winnerMessageTV;
  }
}
