/*
 * Binds the results screen by wiring its start button to the moderator view model: each click
 * calls dispatchNextAction on the current ModeratorViewModel, or does nothing if none is set. The
 * constructor maps fifteen views, creates the listener and invalidates; executeBindings then
 * attaches the listener once the 0x2 bit is present. setVariable only stores the model and marks
 * bit 0x1, since the click looks up viewModel each time it fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.game.ModeratorViewModel;

import callback.CallbackWrapper;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.gradientTextView.GradientTextView;
import com.altarel.life.apps.view.ui.result.DayNightResultTextView;
import com.altarel.life.apps.view.ui.result.WinnerMessageTextView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

public class WerewolfResultsBindingImpl extends WerewolfResultsBinding implements
    CallbackWrapper.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Id-based views use indexes 2 to 14. Index 0 is the root ConstraintLayout and index 1 the
    // start button, and these two are the only views whose tags the constructor clears.
    sViewsWithIds.put(R.id.headerBackgroundIV, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.stageHintBackground, 4);
    sViewsWithIds.put(R.id.hornIV, 5);
    sViewsWithIds.put(R.id.hintTitleTV, 6);
    sViewsWithIds.put(R.id.hintSubtitleTV, 7);
    sViewsWithIds.put(R.id.stagesRV, 8);
    sViewsWithIds.put(R.id.resultsDivider, 9);
    sViewsWithIds.put(R.id.resultsTitleTV, 10);
    sViewsWithIds.put(R.id.resultsMessageTV, 11);
    sViewsWithIds.put(R.id.winnerMessageTV, 12);
    sViewsWithIds.put(R.id.countDownTimer, 13);
    sViewsWithIds.put(R.id.resultsLayout, 14);
  }

  // listeners
  public final View.OnClickListener mCallback6;

  /**
   * All bits set until invalidateAll in the constructor narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public WerewolfResultsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private WerewolfResultsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (GradientButtonView) bindings[1], (CountDownTimerView) bindings[13],
            (TopHeaderView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[5], (View) bindings[9],
            (Group) bindings[14], (DayNightResultTextView) bindings[11], (GradientTextView) bindings[10],
            (View) bindings[4], (RecyclerView) bindings[8], (WinnerMessageTextView) bindings[12]);
    this.startButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.mCallback6 = new CallbackWrapper(this, 1);
    // Runs after the listener exists, so the first executeBindings can attach it.
    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    ModeratorViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // sourceId is not checked because the start button is the only view given this listener.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.dispatchNextAction();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A later setVariable sets only 0x1 and so does not reattach the listener; it is attached
    // again after invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      this.startButton.setOnClickListener(mCallback6);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      case 1 :
        this.viewModel = (ModeratorViewModel) variable;
        // Set under the lock so that the read-and-clear in executeBindings cannot drop this bit.
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
