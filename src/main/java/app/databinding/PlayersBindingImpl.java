/*
 * Binds the players-waiting layout by mapping six views, the root at slot 0 and five found by id,
 * and passing five of them to PlayersBindingBase, which keeps four. No data is bound: setVariable
 * accepts a WaitingForViewModel under id 1 without keeping it, and executeBindings only clears the
 * flags. The constructor and invalidateAll both set 0x2 and request a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.waitingfor.WaitingForViewModel;

public class PlayersBindingImpl extends PlayersBindingBase {
    /**
     * Maps each view id to its slot for mapBindings; the count of 6 passed below is these five
     * slots plus the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.backgroundIV, 1);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.titleTV, 2);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.imageIV, 3);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.waitingForTV, 4);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.playersCG, 5);
    }

    // pending rebind flags
    public long dirtyFlags = -1L;

    public PlayersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }
    private PlayersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PlayersBindingBase: background (slot 1), image (slot 3), chips (slot 5),
        // title (slot 2), waiting text (slot 4).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // Replaces the -1 initial value with 0x2, so a pass is pending from the start.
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
        // Returns true for id 1 only; the cast throws for a non-null object of another type.
        if (1 == variableId) {
            WaitingForViewModel viewModel = (WaitingForViewModel) variable;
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
