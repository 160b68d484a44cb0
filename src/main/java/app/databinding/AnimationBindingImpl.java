/*
 * Binds a layout holding a Lottie animation view and a top header by mapping three views, with the
 * root at slot 0 and the two id-listed views at slots 1 and 2, and passing them to
 * HeaderBindingBase. No data is bound: setVariable casts a GameLoadingViewModel under id 1 but
 * does not keep it, and executeBindings only clears the pending flags. The constructor marks a
 * full rebind and requests one, so hasPendingBindings reports true until the first executeBindings
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.game.GameLoadingViewModel;

public class AnimationBindingImpl extends HeaderBindingBase {
    /**
     * Gives each view id its slot in the array mapBindings returns; slot 0 is left for the root,
     * which is why the count passed below is 3.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.animationView, 1);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.topHeader, 2);
    }

    // pending rebind flags
    public long dirtyFlags = -1L;

    public AnimationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }
    private AnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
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
        // Returns true only for variable id 1 and false for any other id; no field changes either
        // way.
        boolean error = true;
        if (1 == variableId) {
            GameLoadingViewModel viewModel = (GameLoadingViewModel) variable;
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
