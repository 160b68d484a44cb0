/*
 * Binds the player profile layout and turns a click on its action button into a claim event on the
 * view model. The constructor maps ten slots, creates one click callback and marks the binding
 * dirty; the next executeBindings sees flag 0x2 and attaches the callback to the button. The
 * handler reads the view model only at click time, so setting it needs no rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListener;
import com.altarel.life.apps.werewolf.R;
import app.ui.ext.LiveDataExtensionsKt;
import app.viewmodel.game.GameStatsViewModel;

public class PlayerProfileBinding extends PlayerProfileBaseBinding implements ClickListener.Listener {

    /**
     * Slot 0 (the root) and slot 1 (the action button) are absent here; the constructor clears
     * their tags once mapping is done.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 2);
        sViewsWithIds.put(R.id.backgroundIV, 3);
        sViewsWithIds.put(R.id.avatarCV, 4);
        sViewsWithIds.put(R.id.avatarIV, 5);
        sViewsWithIds.put(R.id.premiumIV, 6);
        sViewsWithIds.put(R.id.nameTV, 7);
        sViewsWithIds.put(R.id.statsRV, 8);
        sViewsWithIds.put(R.id.premiumLL, 9);
    }
    public final View.OnClickListener mCallback42;

    public PlayerProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PlayerProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the button is slot 1, the header slot 2, the
        // background slot 3 and the avatar card slot 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[2]);
        this.actionButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Uses source id 1 and is created before invalidateAll, so the pending rebind attaches it
        // rather than null.
        mCallback42 = new ClickListener(this, 1);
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
        // variable id 1 is the view model
        if (1 == variableId) {
            this.viewModel = (GameStatsViewModel) variable;
            synchronized(this) {
                // executeBindings tests only 0x2, so this flag triggers a rebind pass that changes
                // no view.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps any flag set during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback42);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        GameStatsViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing; otherwise notifyUnit signals claimEvent.
        if (viewModelJavaLangObjectNull) {
            LiveDataExtensionsKt.notifyUnit(viewModel.claimEvent);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
