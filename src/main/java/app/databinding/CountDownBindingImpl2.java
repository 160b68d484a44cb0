/*
 * Binds a countdown layout of four views, with the root at slot 0 and the title, hint and timer at
 * slots 1 to 3, into CountDownBindingBase fields. No data is bound: setVariable takes a
 * ModeratorCountDownViewModel under id 1 but does not keep it, and executeBindings only clears the
 * flags that the constructor and invalidateAll set to 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import game.wakeup.viewmodel.ModeratorCountDownViewModel;

public class CountDownBindingImpl2 extends CountDownBindingBase {
    /**
     * Gives each listed view id its slot in the mapBindings result; the count of 4 passed below
     * covers these three plus the root.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.titleTV, 1);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.hintTV, 2);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.countDownTimer, 3);
    }

    // pending rebind flags
    public long dirtyFlags = -1L;

    public CountDownBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private CountDownBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // Replaces the -1 initial value with 0x2, so hasPendingBindings stays true until the first
        // executeBindings.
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
        // Returns true only for id 1; a non-null object of another type throws ClassCastException
        // on the cast.
        if (1 == variableId) {
            ModeratorCountDownViewModel viewModel = (ModeratorCountDownViewModel) variable;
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
