/*
 * Binds the countdown layout without pushing any data into its views. The constructor maps four
 * id-bearing views to indexes 1 to 4, and the flags only record whether a rebind pass is pending.
 * executeBindings just clears them, so callers set the timer and texts directly on the exposed
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.result.NobodyKilledViewModel;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.werewolf.R;

public class CountDownBindingImpl extends CountDownBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageIV, 1);
    sViewsWithIds.put(R.id.titleTV, 2);
    sViewsWithIds.put(R.id.hintTV, 3);
    sViewsWithIds.put(R.id.countDownTimer, 4);
  }

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x2.
   */
  public long mDirtyFlags = -1L;

  public CountDownBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CountDownBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CountDownTimerView) bindings[4], (TextView) bindings[3],
            (AppCompatImageView) bindings[1], (TextView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; after it, hasPendingBindings returns false.
      mDirtyFlags = 0;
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
      // Returns true so the caller treats id 1 as known. A non-null value of another type fails
      // the cast with ClassCastException, while null passes the cast.
      case 1 :
        // the variable is accepted but not bound to any view
        NobodyKilledViewModel viewModel = (NobodyKilledViewModel) variable;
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
