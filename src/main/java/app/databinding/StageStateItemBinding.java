/*
 * Binds the stage state list item layout through ProfileBindingBase. It maps the line, icon, title
 * and subtitle views by id into slots 1 to 4, with the root in slot 0. Bit 0x1 marks a pending
 * pass from construction or invalidateAll, and executeBindings only clears it, so the views keep
 * their inflated state until other code changes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.werewolf.R;

public class StageStateItemBinding extends ProfileBindingBase {

    public static final SparseIntArray stageViewIds;

    static {
        stageViewIds = new SparseIntArray();
        stageViewIds.put(R.id.stageStateLine, 1);
        stageViewIds.put(R.id.stageStateIV, 2);
        stageViewIds.put(R.id.stageTitleTV, 3);
        stageViewIds.put(R.id.stageSubtitleTV, 4);
    }

    public long mDirtyFlags = -1L;

    public StageStateItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, stageViewIds));
    }

    // views[0] is the root layout, the other slots follow the ids above
    private StageStateItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) views[2]
                , (View) views[1]
                , (AppCompatTextView) views[4]
                , (AppCompatTextView) views[3]
        );

        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // This binding uses bit 0x1 for its full rebind, where the other bindings here use
            // 0x2.
            mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without reading the value, so every variable set on this binding
        // counts as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
