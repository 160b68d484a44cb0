/*
 * Binds a layout with a fragment container and a version text by mapping three views into
 * BaseFragmentBinding. Nothing is bound by expression, so executeBindings only clears the flags.
 * setVariable checks the GameViewModel type without storing the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.altarel.life.apps.werewolf.R;
import app.viewmodel.game.GameViewModel;

public class VersionBinding extends BaseFragmentBinding {

    /**
     * Slot 0 is the root FrameLayout, found by its binding tag; container and versionTV are found
     * by id at slots 1 and 2.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.container, 1);
        viewIndexMap.put(R.id.versionTV, 2);
    }

    public VersionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // The root FrameLayout (slot 0) is passed second, between the container and the version
        // text, to match the base constructor.
        super(bindingComponent, root, 0,
                (FragmentContainerView) mapBindings[1], (FrameLayout) mapBindings[0],
                (AppCompatTextView) mapBindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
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
            GameViewModel viewModel = (GameViewModel) variable;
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
