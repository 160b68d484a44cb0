/*
 * Concrete binding for the player roles screen. It finds the header and the role list by id, hands
 * them to BasePlayerRolesBinding and tags the root with itself. It keeps no variables and binds no
 * expressions, so executeBindings only consumes the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

import playerroles.PlayerRolesViewModel;

public class PlayerRolesBinding extends BasePlayerRolesBinding {

    /**
     * Slot 1 is the header and slot 2 is the list. Slot 0 is the tagged root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 1);
        sViewsWithIds.put(R.id.playerRolesRV, 2);
    }
    public long mDirtyFlags = -1L;

    public PlayerRolesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PlayerRolesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the list before the header, the reverse of the slot order.
        super(bindingComponent, root, 0, 
                (RecyclerView) bindings[2] 
                , (TopHeaderView) bindings[1] 
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be retrieved later from the root view's tag.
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
            PlayerRolesViewModel viewModel = (PlayerRolesViewModel) variable;
        }
        else {
            // Any variable id other than 1 is refused with false. Id 1 needs a
            // PlayerRolesViewModel, or the cast throws.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
