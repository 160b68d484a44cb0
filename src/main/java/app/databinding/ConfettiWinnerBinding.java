/*
 * Binds the confetti result layout. It puts the views into the base fields, wires the two action
 * texts to click callbacks, and turns taps into events on the bound ResultViewModel. Dirty bit 2
 * means the listeners must be attached; it is set at construction and by invalidateAll. Bit 1
 * records a new view model. After requestRebind, executeBindings acts only on bit 2, and onClick
 * reads the view model at tap time, so a tap before setVariable does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.altarel.life.apps.werewolf.R;
import callback.CallbackWrapper;
import app.ui.ext.LiveDataExtensionsKt;
import result.ResultViewModel;

import nl.dionsegijn.konfetti.KonfettiView;

public class ConfettiWinnerBinding extends ConfettiBaseBinding implements CallbackWrapper.Listener {
    /**
     * Maps layout ids to slots in the array that mapBindings returns. Slots 0, 1 and 2 are not
     * listed: they hold the root and the two action texts, whose tags the constructor clears.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;
    public final View.OnClickListener backListener;
    public final View.OnClickListener closeListener;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.backgroundIV, 3);
        viewIndexMap.put(R.id.titleTV, 4);
        viewIndexMap.put(R.id.sunlightIV, 5);
        viewIndexMap.put(R.id.confettiView, 6);
        viewIndexMap.put(R.id.cupBackground, 7);
        viewIndexMap.put(R.id.cupIV, 8);
        viewIndexMap.put(R.id.winnerTV, 9);
    }

    public ConfettiWinnerBinding(DataBindingComponent _bindingComponent, View _root) {
        // The 10 is the slot count, since the highest index in viewIndexMap is 9.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, null, viewIndexMap));
    }

    private ConfettiWinnerBinding(DataBindingComponent _bindingComponent, View _root, Object[] mapBindings) {
        super(_bindingComponent, _root, 0,
                (ImageView) mapBindings[3], (KonfettiView) mapBindings[6],
                (View) mapBindings[7], (ImageView) mapBindings[8],
                (TextView) mapBindings[2], (TextView) mapBindings[1],
                (ImageView) mapBindings[5], (TextView) mapBindings[4],
                (TextView) mapBindings[9]);
        this.dirtyFlags = -1;
        // Clears the tags that located slots 0 to 2.
        this.actionTextA.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        this.actionTextB.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding looks it up.
        _root.setTag(R.id.dataBinding, this);
        // The ints 2 and 1 match the cases in onClick: 2 posts backEvent and 1 posts closeEvent.
        this.backListener = new CallbackWrapper(this, 2);
        this.closeListener = new CallbackWrapper(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags under the lock, so a setVariable or invalidateAll that
            // arrives during the pass marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 attaches listeners. A pass with just bit 1 from setVariable changes nothing
        // on screen, because the listeners read the view model when tapped.
        if ((dirtyFlags & 2L) != 0) {
            this.actionTextA.setOnClickListener(this.backListener);
            this.actionTextB.setOnClickListener(this.closeListener);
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
            this.viewModel = (ResultViewModel) variable;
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
                ResultViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    LiveDataExtensionsKt.notifyUnit(viewModel1.backEvent);
                    return;
                }
                return;
            case 1:
                ResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveDataExtensionsKt.notifyUnit(viewModel.closeEvent);
                    return;
                }
                return;
        }
    }
}
