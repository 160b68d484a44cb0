/*
 * Binds the countdown timer dialog layout: the public constructor maps the root's id-tagged views
 * into an array, and the private constructor casts them into the base class fields. A dirty-flag
 * word, guarded by this binding's own lock, tracks pending work. The constructor and invalidateAll
 * set bit 0x2 and request a rebind, and hasPendingBindings reports any set bit. executeBindings
 * only clears the flags and sets nothing on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.countdown.CountDownTimerItemViewModel;
import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.werewolf.R;

public class CountDownTimerDialogBinding extends AbstractCountDownTimerBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills; slot 0 is left for the
     * root.
     */
    public static final SparseIntArray countdownViewIds;

    static {
        countdownViewIds = new SparseIntArray();
        countdownViewIds.put(R.id.divider, 1);
        countdownViewIds.put(R.id.titleTV, 2);
        countdownViewIds.put(R.id.subtitleTV, 3);
        countdownViewIds.put(R.id.countDownTimer, 4);
    }

    public long mDirtyFlags = -1L;

    public CountDownTimerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, countdownViewIds));
    }

    // views[0] is the root layout, the other slots follow the ids above
    private CountDownTimerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (CountDownTimerView) views[4]
                , (ImageView) views[1]
                , (TextView) views[3]
                , (TextView) views[2]
        );

        ((ConstraintLayout) views[0]).setTag(null);
        // Tagging the root with this binding lets the data binding library return this existing
        // binding for the view instead of creating another.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean ret = false;

        if (1 == variableId) {
            CountDownTimerItemViewModel viewModel = (CountDownTimerItemViewModel) variable;

            ret = true;
        }

        return ret;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
