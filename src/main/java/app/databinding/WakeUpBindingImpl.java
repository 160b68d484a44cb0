/*
 * Binds the wake-up layout's seven views into GradientButtonBindingBase and gives the action
 * button one click listener that calls back into onClick. setVariable stores the WakeUpViewModel
 * and sets bit 0x1, but only bit 0x2, set by the constructor and invalidateAll, makes
 * executeBindings attach the listener. onClick reads the view model and its screen type at click
 * time, so changes to either after binding take effect on the next click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.enums.WakeUpScreenType;

import app.ui.ext.LiveDataExtensionsKt;
import callback.CallbackWrapper;
import game.wakeup.viewmodel.WakeUpViewModel;

/**
 * Binds the wake-up layout and sends action button clicks to the view model's psychoAction.
 */
public class WakeUpBindingImpl extends GradientButtonBindingBase implements CallbackWrapper.Listener {
    /**
     * Slots 2 to 6 are found by id; slot 1 is the action button, whose tag the constructor clears,
     * and slot 0 is the root, making 7 in all.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.backgroundIV, 2);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.titleTV, 3);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.iconIV, 4);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.hintTV, 5);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.countDownTimer, 6);
    }
    /**
     * Created with source id 1, which onClick does not check.
     */
    public final android.view.View.OnClickListener mCallback6;

    // bit 0x1: view model changed, bit 0x2: full rebind pending
    public long dirtyFlags = -1L;

    public WakeUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }
    private WakeUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the two views that mapBindings found by tag.
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // Built before requestRebind, so the listener exists when the first pass attaches it.
        mCallback6 = new CallbackWrapper(this, 1);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so bits that setVariable sets during the
        // pass survive for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flags of 0x1 alone, from setVariable, skip this, because the listener reads viewModel on
        // each click anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback6);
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
        if (1 == variableId) {
            // The cast throws ClassCastException for an object that is not a WakeUpViewModel; null
            // makes clicks do nothing.
            viewModel = (WakeUpViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            error = false;
        }

        return error;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        WakeUpViewModel viewModel = this.viewModel;
        WakeUpScreenType viewModelWakeUpScreenType = null;
        boolean viewModelNotNull = false;

        // A null view model or a null screen type both end the click with no action.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModelWakeUpScreenType = viewModel.wakeUpScreenType;
            if (viewModelWakeUpScreenType != null) {
                switch(viewModelWakeUpScreenType) {
                    // Only PSYCHO fires psychoAction. Every other screen type does nothing.
                    case PSYCHO:
                        LiveDataExtensionsKt.notifyUnit(viewModel.psychoAction);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field reports changes here.
        return false;
    }
}
