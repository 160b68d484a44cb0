/*
 * Builds the view binding for a day/night result screen. The public constructor gathers seven
 * views by slot through sViewsWithIds, hands six of them to ResultBaseBinding, tags the root and
 * marks everything dirty. setVariable accepts variable id 1 without keeping it, and
 * executeBindings only clears the dirty flags, so nothing is ever pushed into the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altarel.life.apps.werewolf.R;
import viewmodel.result.ExorcismResultViewModel;

public class DayNightResultBinding2 extends ResultBaseBinding   {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is the root
     * layout, so the highest slot is 6 and the array size passed below is 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 1);
        sViewsWithIds.put(R.id.batsIV, 2);
        sViewsWithIds.put(R.id.singleResultIV, 3);
        sViewsWithIds.put(R.id.resultHintTV, 4);
        sViewsWithIds.put(R.id.bottomIV, 5);
        sViewsWithIds.put(R.id.countDownTimer, 6);
    }

    public DayNightResultBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DayNightResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // batsIV (slot 2) and bottomIV (slot 5) are passed on, but ResultBaseBinding does not keep
        // them.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.altarel.life.apps.view.ui.result.DayNightResultImageView) bindings[3]
            , (android.widget.TextView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout; a value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            // only the type is checked, nothing is bound
            ExorcismResultViewModel viewModel = (ExorcismResultViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is bound, so clearing the flags is the whole rebind and makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
