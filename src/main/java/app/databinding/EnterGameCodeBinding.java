/*
 * Concrete binding for the enter-game-code screen. It maps the header, the code entry view and the
 * invalid-code text out of the root by id and passes them to BaseEnterGameCodeBinding. It binds no
 * expressions or listeners, so executeBindings only clears the dirty flags. setVariable accepts
 * variable id 1 after casting it to EnterGameCodeViewModel, and a value of any other type throws
 * ClassCastException.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.enterGameCodeView.EnterGameCodeView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

import app.viewmodel.game.EnterGameCodeViewModel;

public class EnterGameCodeBinding extends BaseEnterGameCodeBinding {

    /**
     * Slots 1 to 3 come from these ids. Slot 0 is the root ConstraintLayout, found by its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 1);
        sViewsWithIds.put(R.id.enterGameCodeView, 2);
        sViewsWithIds.put(R.id.invalidGameCodeTV, 3);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public EnterGameCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EnterGameCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 
                (EnterGameCodeView) bindings[2] 
                , (TextView) bindings[3] 
                , (TopHeaderView) bindings[1] 
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false once a rebind
        // has run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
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
            // The variable is only type-checked, never stored.
            EnterGameCodeViewModel viewModel = (EnterGameCodeViewModel) variable;
        }
        else {
            // Any other id returns false, which tells the data-binding library this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
