/*
 * Binds the menu screen layout by mapping five views (the root, the top header, the background,
 * the support icon and the menu RecyclerView) and passing four of them to
 * TopHeaderListBaseBinding. No data is bound: the MenuViewModel given under id 1 is cast but not
 * kept, and executeBindings only clears the flags that the constructor and invalidateAll set to
 * 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.menu.MenuViewModel;

public class MenuBindingImpl extends TopHeaderListBaseBinding {
    /**
     * Slots 1 to 4 are found by id; the count of 5 passed to mapBindings adds slot 0 for the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.topHeader, 1);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.backgroundIV, 2);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.supportIV, 3);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.menuRV, 4);
    }

    // pending rebind flags
    public long dirtyFlags = -1L;

    public MenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }
    private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered background (slot 2), list (slot 4), support icon (slot 3), header
        // (slot 1), not by slot number.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // Overwrites the -1 initializer, so hasPendingBindings is true until the first pass.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean error = true;
        // Returns true only for id 1 and false for any other id.
        if (1 == variableId) {
            MenuViewModel viewModel = (MenuViewModel) variable;
        }
        else {
            error = false;
        }

        return error;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
