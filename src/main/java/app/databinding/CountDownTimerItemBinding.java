/*
 * Binds the countdown timer list item layout through TitleBindingBase, using the same slot map and
 * constructor argument order as the dialog binding. The private constructor casts the mapped
 * views, tags the root with this binding, then marks bit 0x2 dirty and requests a rebind.
 * executeBindings later only clears the flags, so after construction the view state comes from the
 * inflated layout alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.countdown.CountDownTimerViewModel;
import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.werewolf.R;

public class CountDownTimerItemBinding extends TitleBindingBase  {

    public static final SparseIntArray timerViewIds;

    static {
        timerViewIds = new SparseIntArray();
        timerViewIds.put(R.id.divider, 1);
        timerViewIds.put(R.id.titleTV, 2);
        timerViewIds.put(R.id.subtitleTV, 3);
        timerViewIds.put(R.id.countDownTimer, 4);
    }

    public long mDirtyFlags = -1L;

    public CountDownTimerItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five slots: the root layout in 0 and the ids above in 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, timerViewIds));
    }

    // views[0] is the root layout, the other slots follow the ids above
    private CountDownTimerItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (CountDownTimerView) views[4]
                , (ImageView) views[1]
                , (TextView) views[3]
                , (TextView) views[2]
        );

        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The lock keeps the flag word consistent between the setters and hasPendingBindings or
        // executeBindings.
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

        // Only variable id 1 is accepted; the cast throws ClassCastException if the value is not a
        // CountDownTimerViewModel, and other ids return false.
        if (1 == variableId) {
            CountDownTimerViewModel viewModel = (CountDownTimerViewModel) variable;

            ret = true;
        }

        return ret;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
