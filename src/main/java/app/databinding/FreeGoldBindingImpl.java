/*
 * Binds the free gold row. Two views, the row itself and an image at index 2, each get their own
 * click listener, and a click on either raises purchaseSucceeded on the current item. Listeners
 * are attached once per full invalidation, and setItem only stores the model, because clicks read
 * item at the moment they fire.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.billing.BuyCoinsViewModel;

import callback.ClickListener;

import com.altarel.life.apps.werewolf.R;

import app.ui.ext.LiveDataExtensionsKt;

public class FreeGoldBindingImpl extends FreeGoldBinding implements ClickListener.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only freeGoldTV has an id-based index; indexes 0 to 2 are the root, the row and the image,
    // whose tags the constructor clears.
    sViewsWithIds.put(R.id.freeGoldTV, 3);
  }

  // views
  public final ImageView mboundView2;

  // listeners
  public final View.OnClickListener mCallback13;

  public final View.OnClickListener mCallback14;

  public long mDirtyFlags = -1L;

  public FreeGoldBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FreeGoldBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.freeGoldRow.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.mCallback13 = new ClickListener(this, 2);
    // The ids 2 and 1 are the cases onCallbackClick switches on. In executeBindings, mCallback13
    // is attached to the image and mCallback14 to the row.
    this.mCallback14 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onCallbackClick(int sourceId, View callbackArg_0) {
    // Both cases do the same thing, so the image and the row act as one target. A click before
    // setItem, or after setItem(null), does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // item
        BuyCoinsViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


          LiveDataExtensionsKt.call(item.purchaseSucceeded);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // item
        BuyCoinsViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


          LiveDataExtensionsKt.call(item.purchaseSucceeded);
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // setItem sets only 0x1, which this test ignores, so changing the item never reattaches
    // listeners; they are set on the pass after invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView2.setOnClickListener(mCallback13);
      this.freeGoldRow.setOnClickListener(mCallback14);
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
        setItem((BuyCoinsViewModel) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  @Override
  public void setItem(BuyCoinsViewModel item) {
    this.item = item;
    synchronized(this) {
      // This bit keeps hasPendingBindings true until the next pass clears it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
