/*
 * Concrete binding for the coins screen. It maps views by id into an array and hands them to
 * ListWithRefreshBinding, and clicks on the content layout go through a CallbackWrapper back to
 * onClick, which calls notifyUnit on the view model's refreshTrigger. invalidateAll sets dirty bit
 * 0x2, and executeBindings attaches the click listener when it sees that bit. setVariable sets bit
 * 0x1 when it stores the ListViewModel, and executeBindings does not act on that bit. onClick
 * reads mViewModel when the click happens, so a model set after binding still takes effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.CallbackWrapper;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

import transactions.ListViewModel;

import app.ui.ext.LiveDataExtensionsKt;

public class CoinsBinding extends ListWithRefreshBinding implements CallbackWrapper.Listener {

    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1 are not listed and are
     * filled from views carrying binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 2);
        sViewsWithIds.put(R.id.swipeRL, 3);
        sViewsWithIds.put(R.id.transactionsRV, 4);
        sViewsWithIds.put(R.id.bottomLL, 5);
        sViewsWithIds.put(R.id.countOfCoinsTV, 6);
        sViewsWithIds.put(R.id.addCoinsIV, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mCallback1;

    public ListViewModel mViewModel;

    public CoinsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 through 7, are indexed in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CoinsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[6]
                , (SwipeRefreshLayout) bindings[3]
                , (TopHeaderView) bindings[2]
                , (RecyclerView) bindings[4]
        );
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up later from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new CallbackWrapper(this, 1);
        // Schedules the first executeBindings, which attaches mCallback1 because bit 0x2 is now
        // set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.contentLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, so any click routed here opens the coin shop. With no view model
        // bound, the click is ignored.
        ListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            LiveDataExtensionsKt.notifyUnit(viewModel.refreshTrigger);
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mViewModel = (ListViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
