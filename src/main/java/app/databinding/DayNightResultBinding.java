/*
 * Binds the day/night result layout by taking its 14 views out of the inflated tree and passing
 * them to the base class. No expressions are bound, so a binding pass only clears the dirty flags.
 * The view model passed to setVariable is checked by its cast but not kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.result.DayNightResultImageView;
import com.altarel.life.apps.werewolf.R;
import viewmodel.result.DayNightResultViewModel;

public class DayNightResultBinding extends DayNightResultBaseBinding {
    /**
     * Maps layout ids to slots in the mapBindings array. Slot 0 is the root ConstraintLayout,
     * found by its binding tag rather than by id.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.titleTV, 1);
        viewIndexMap.put(R.id.batsIV, 2);
        viewIndexMap.put(R.id.singleResultIV, 3);
        viewIndexMap.put(R.id.killedHintTV, 4);
        viewIndexMap.put(R.id.savedHintTV, 5);
        viewIndexMap.put(R.id.multiplyLeftResultIV, 6);
        viewIndexMap.put(R.id.multiplyLeftKilledTV, 7);
        viewIndexMap.put(R.id.multiplyRightResultIV, 8);
        viewIndexMap.put(R.id.multiplyRightKilledTV, 9);
        viewIndexMap.put(R.id.bottomIV, 10);
        viewIndexMap.put(R.id.countDownTimer, 11);
        viewIndexMap.put(R.id.singleResultGroup, 12);
        viewIndexMap.put(R.id.multiplyResultGroup, 13);
    }

    public DayNightResultBinding(DataBindingComponent _bindingComponent, View _root) {
        // 14 slots: the root plus the 13 ids listed above.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, null, viewIndexMap));
    }

    private DayNightResultBinding(DataBindingComponent _bindingComponent, View _root, Object[] mapBindings) {
        // The base constructor's order differs from the slot order: slot 2 (batsIV) comes first
        // and slot 1 (titleTV) comes last. A new view must be added at the matching position in
        // both.
        super(_bindingComponent, _root, 0,
                (ImageView) mapBindings[2], (ImageView) mapBindings[10], (CountDownTimerView) mapBindings[11], (TextView) mapBindings[4],
                (TextView) mapBindings[7], (DayNightResultImageView) mapBindings[6], (Group) mapBindings[13], (TextView) mapBindings[9],
                (DayNightResultImageView) mapBindings[8], (TextView) mapBindings[5], (Group) mapBindings[12], (DayNightResultImageView) mapBindings[3],
                (TextView) mapBindings[1]);

        this.dirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        _root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Schedules the first executeBindings, which consumes bit 2.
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
            // A value of the wrong type throws ClassCastException here; null passes the cast and
            // is still accepted.
            DayNightResultViewModel viewModel = (DayNightResultViewModel) variable;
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
