package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

/**
 * base binding for a countdown over a player list; bottomContainer is accepted but not kept as a
 * field. The vote results screen (fragment_vote_results) binds it, so the fields go under the
 * layout's ids.
 */
public abstract class VotesBindingBase extends ViewDataBinding {
  @NonNull
  public final CountDownTimerView countDownTimer;

  @NonNull
  public final TopHeaderView topHeader;

  @NonNull
  public final RecyclerView votesRV;

  public VotesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTimerView countDownTimer, TopHeaderView topHeader, FrameLayout bottomContainer,
      RecyclerView playersRV) {
    // parameter order differs from the field order, so check positions when calling this
    // constructor
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTimer = countDownTimer;
    this.topHeader = topHeader;
    this.votesRV = playersRV;
  }
}
