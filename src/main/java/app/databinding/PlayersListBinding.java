/*
 * Binds a players list layout by mapping its root, header and RecyclerView into the base class.
 * Nothing is bound by expression, so a pass only clears the flags. setVariable checks the
 * NorvaLioViewModel type without keeping the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;
import app.norvalio.NorvaLioViewModel;

public class PlayersListBinding extends PlayersListBaseBinding {

    /**
     * Slot 0, the root ConstraintLayout, is found by its binding tag; the header and the list are
     * found by id at slots 1 and 2.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topHeader, 1);
        viewIndexMap.put(R.id.playersRV, 2);
    }

    public PlayersListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private PlayersListBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // The base takes the list first, so slot 2 comes before slot 1 here.
        super(bindingComponent, root, 0,
                (RecyclerView) mapBindings[2], (TopHeaderView) mapBindings[1]);

        this.dirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException; null is accepted.
            NorvaLioViewModel viewModel = (NorvaLioViewModel) variable;
            return true;
        }
        return false;
    }

    // This layout binds no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
