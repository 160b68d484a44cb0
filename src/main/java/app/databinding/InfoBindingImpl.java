/*
 * Binds the info screen layout by mapping four views (the root, the top header, the background and
 * the info RecyclerView) and handing three to InfoListBindingBase, which keeps the list and the
 * header. No data is bound: setVariable accepts an InfoViewModel under id 1 without keeping it,
 * and executeBindings only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.info.InfoViewModel;

public class InfoBindingImpl extends InfoListBindingBase {
    /**
     * Slot numbers for the views found by id; mapBindings is told 4 views so that slot 0 can hold
     * the root ConstraintLayout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.topHeader, 1);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.backgroundIV, 2);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.infoRV, 3);
    }

    // pending rebind flags
    public long dirtyFlags = -1L;

    public InfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private InfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in InfoListBindingBase order: background (slot 2), list (slot 3), header
        // (slot 1).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // Marks a full rebind, replacing the -1 initial value, before requestRebind schedules a
        // pass.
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
        // Returns true for id 1 and false otherwise; no field changes either way.
        if (1 == variableId) {
            InfoViewModel viewModel = (InfoViewModel) variable;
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
