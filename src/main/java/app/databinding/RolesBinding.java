/*
 * Concrete binding for the pick-a-role screen. It finds the header, coin count, role list and
 * countdown timer by id and passes them to BaseRolesBinding. It binds no expressions or listeners:
 * executeBindings just clears the dirty bits that invalidateAll sets to 0x2. Variable id 1 is
 * accepted as a PickGameRoleViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

import pickrole.PickGameRoleViewModel;

public class RolesBinding extends BaseRolesBinding {

    /**
     * Five slots: slot 0 is the tagged root, and slots 1 to 4 map from these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 1);
        sViewsWithIds.put(R.id.countOfCoinsTV, 2);
        sViewsWithIds.put(R.id.rolesRV, 3);
        sViewsWithIds.put(R.id.countDownTimer, 4);
    }
    /**
     * Every bit stays set until the constructor calls invalidateAll, so hasPendingBindings reports
     * true from the start.
     */
    public long mDirtyFlags = -1L;

    public RolesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RolesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (timer, coins, list, header), not the slot
        // order.
        super(bindingComponent, root, 0, 
                (CountDownTimerView) bindings[4] 
                , (TextView) bindings[2] 
                , (RecyclerView) bindings[3] 
                , (TopHeaderView) bindings[1] 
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
            PickGameRoleViewModel viewModel = (PickGameRoleViewModel) variable;
        }
        else {
            // Other ids return false, meaning this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
