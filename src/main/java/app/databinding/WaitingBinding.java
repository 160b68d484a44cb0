/*
 * Concrete binding for the waiting screen. It finds the background, header, waiting text and
 * player chip group by id, passes them to BaseWaitingBinding and tags the root with itself. It has
 * no variables or listeners: invalidateAll sets bit 0x1, executeBindings only clears it, and
 * setVariable returns true for every id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

public class WaitingBinding extends BaseWaitingBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundIV, 1);
        // The header view is found under R.id.header, and the base stores it in both topHeader and
        // header.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.waitingForTV, 3);
        sViewsWithIds.put(R.id.playersCG, 4);
    }
    public long mDirtyFlags = -1L;

    public WaitingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WaitingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the header) and slot 4 (the chip group) are the only views the base keeps as
        // fields.
        super(bindingComponent, root, 0, 
                (AppCompatImageView) bindings[1] 
                , (TopHeaderView) bindings[2] 
                , (ChipGroup) bindings[4] 
                , (AppCompatTextView) bindings[3] 
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x1 where the other bindings here use 0x2. Only a non-zero value matters,
            // since executeBindings tests no bit.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
