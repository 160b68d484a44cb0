/*
 * Binds the coin purchase layout in three steps: the constructor resolves views by index,
 * registers the included header as a nested binding and marks everything dirty; executeBindings
 * then pushes the view model into the header and sets the buy button's click listener. Dirty state
 * lives in mDirtyFlags, guarded by the instance lock, where bit 0x4 means full invalidation and
 * bit 0x2 means the view model changed. A click reads the view model at that moment and raises its
 * purchaseFailed and dismissEvent streams, so it does nothing until setVariable has supplied one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.billing.BuyCoinsViewModel;

import callback.ClickListener;

import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

import app.ui.ext.LiveDataExtensionsKt;

public class CoinsPurchaseBindingImpl extends CoinsPurchaseBinding implements
    ClickListener.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the ConstraintLayout at binding index 1, contains one included layout whose binding
    // lands at index 3; the constructor casts that to FreeGoldBinding. The array size 9 matches
    // the view count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    String[] includedIds = {"layout_buy_coins_unity_ads"
    };
    int[] includedIndexes = {3
    };
    int[] includedLayouts = {R.layout.layout_buy_coins_unity_ads
    };
    sIncludes.layouts[1] = includedIds;
    sIncludes.indexes[1] = includedIndexes;
    sIncludes.layoutIds[1] = includedLayouts;
    // Views with ids map to fixed binding indexes 4 to 8, and the constructor's casts rely on
    // these exact numbers, so an index changed here must also change there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topHeader, 4);
    sViewsWithIds.put(R.id.countOfCoinsTV, 5);
    sViewsWithIds.put(R.id.coinsRV, 6);
    sViewsWithIds.put(R.id.premiumLLAndGetDiscountBarrier, 7);
    sViewsWithIds.put(R.id.premiumLL, 8);
  }

  // listeners
  public final View.OnClickListener mCallback7;

  /**
   * Starts with every bit set, but the constructor's final invalidateAll overwrites it with 0x4
   * before any binding runs.
   */
  public long mDirtyFlags = -1L;

  public CoinsPurchaseBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CoinsPurchaseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (FreeGoldBinding) bindings[3], (RecyclerView) bindings[6], (TextView) bindings[5],
            (GradientButtonView) bindings[2], (LinearLayout) bindings[8], (Barrier) bindings[7], (TopHeaderView) bindings[4]
    );
    // the included layout's binding is contained in this one
    ViewDataBinding coinsTitleHeader = this.coinsTitleHeader;
    if (coinsTitleHeader != null) {
      // Registering the header as contained ties it to this binding; invalidateAll and
      // executeBindingsOn below also reach into it.
      setContainedBinding(coinsTitleHeader);
    }
    this.buyButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Tagging the root lets the data binding library find this instance again from the view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.mCallback7 = new ClickListener(this, 1);
    // Called last so that all views and the listener exist before the first rebind is requested.
    invalidateAll();
  }

  @Override
  public final void onCallbackClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    BuyCoinsViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // sourceId is ignored because the buy button is the only view given this listener. The view
    // model is read at click time, so a later setVariable takes effect without rebinding the
    // listener.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      LiveDataExtensionsKt.call(viewModel.purchaseFailed);
      LiveDataExtensionsKt.call(viewModel.dismissEvent);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock keeps a concurrent setVariable from losing its bit:
      // the bit either lands before the copy or stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BuyCoinsViewModel viewModel = this.viewModel;
    // The mask 0x6 covers both a full invalidation and a new view model. Example: after
    // construction and setVariable the flags are 0x4|0x2 = 0x6, so both branches run; a later
    // setVariable alone gives 0x2, so only the header is updated.
    if ((dirtyFlags & 0x6L) != 0) {
      this.coinsTitleHeader.setItem(viewModel);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.buyButton.setOnClickListener(mCallback7);
    }
    // Runs the header's own pending bindings in the same pass, so its item is applied now rather
    // than on a later frame.
    executeBindingsOn(coinsTitleHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included header keeps its own flags, so this binding counts as pending while either one
    // has work left.
    if (coinsTitleHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    coinsTitleHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      case 1 :
        this.viewModel = (BuyCoinsViewModel) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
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
