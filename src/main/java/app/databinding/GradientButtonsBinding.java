/*
 * Binds a two-button game layout to a ReadyToVoteViewModel. The constructor hands the mapped views
 * to BaseGameBinding, clears the binding tags, and schedules a pass that attaches two click
 * callbacks. A tap on one button posts refreshSignal; a tap on the other launches an
 * OnThrowHolyWaterClickRoutine for the current view model. Dirty bit 2 drives listener attachment
 * and bit 1 only records a new view model, so a tap before setVariable does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;
import callback.CallbackWrapper;
import app.ui.ext.LiveDataExtensionsKt;
import app.viewmodel.vote.OnThrowHolyWaterClickRoutine;
import app.viewmodel.vote.ReadyToVoteViewModel;

import java.util.Objects;

public class GradientButtonsBinding extends BaseGameBinding implements CallbackWrapper.Listener {

    /**
     * Only slots 3 to 5 are found by id. Slots 0 to 2 are the root and the two buttons, which are
     * located by their binding tags.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.backgroundIV, 3);
        viewIndexMap.put(R.id.topHeader, 4);
        viewIndexMap.put(R.id.countDownTimer, 5);
    }

    public GradientButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private GradientButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // The arguments follow BaseGameBinding's constructor, not the slot order: slot 2 comes
        // before slot 1, so check both when a view is added.
        super(bindingComponent, root, 0,
                (GradientButtonView) mapBindings[2], (AppCompatImageView) mapBindings[3],
                (CountDownTimerView) mapBindings[5], (GradientButtonView) mapBindings[1],
                (TopHeaderView) mapBindings[4]);
        this.dirtyFlags = -1;
        this.startButton.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        this.leaveButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 matches the holy-water case in onClick, and id 2 matches its refreshSignal case.
        this.firstClickListener = new CallbackWrapper(this, 1);
        this.secondClickListener = new CallbackWrapper(this, 2);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed together under the lock, so changes made during the
            // pass are not dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // startButton takes the id-2 callback and leaveButton the id-1 callback. A startButton tap
        // posts refreshSignal, and a leaveButton tap launches the routine.
        if ((dirtyFlags & 2L) != 0) {
            this.startButton.setOnClickListener(this.secondClickListener);
            this.leaveButton.setOnClickListener(this.firstClickListener);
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
            // Held for onClick, which reads it at tap time rather than during executeBindings.
            this.viewModel = (ReadyToVoteViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        }
        return false;
    }

    // This layout binds no observable fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2:
                ReadyToVoteViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    LiveDataExtensionsKt.notifyUnit(viewModel1.refreshSignal);
                    return;
                }
                return;
            case 1:
                ReadyToVoteViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Objects.requireNonNull(viewModel);
                    // A new routine object is built on each tap, so two quick taps launch two
                    // routines.
                    new OnThrowHolyWaterClickRoutine(viewModel).launch();
                    return;
                }
                return;
        }
    }
}
