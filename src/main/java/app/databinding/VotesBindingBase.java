package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

/**
 * Base binding of the vote results screen (fragment_vote_results): a countdown over the list of
 * votes. The same class as CountDownListBaseBinding in CountDownListBaseBinding.2.java (a file
 * name javac cannot take for a public class), with the fields under the layout's ids.
 */
public abstract class VotesBindingBase extends ViewDataBinding {
  @NonNull
  public final CountDownTimerView countDownTimer;

  @NonNull
  public final TopHeaderView topHeader;

  @NonNull
  public final FrameLayout votesFL;

  @NonNull
  public final RecyclerView votesRV;

  public VotesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTimerView countDownTimer, TopHeaderView topHeader, FrameLayout votesFL,
      RecyclerView votesRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTimer = countDownTimer;
    this.topHeader = topHeader;
    this.votesFL = votesFL;
    this.votesRV = votesRV;
  }
}
