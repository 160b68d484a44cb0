/*
 * Binds the hint layout and turns a click on its action button into a message carrying the two
 * tied player ids. The constructor maps six slots, creates one click callback and marks the
 * binding dirty; the next executeBindings sees flag 0x2 and attaches the callback to the button.
 * The click handler reads the view model at click time, replaces missing ids with empty strings
 * and sends the pair through the view model's tiedPlayers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.CallbackWrapper;
import com.altarel.life.apps.werewolf.R;
import kotlin.Pair;
import app.viewmodel.vote.TiedVotesViewModel;

public class HintBinding extends HintBaseBinding implements CallbackWrapper.Listener {

    /**
     * Slot 0 (the root) and slot 1 (the action button) are not in this table; the constructor
     * clears their tags after mapping.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.imageIV, 3);
        sViewsWithIds.put(R.id.hintTopGuideline, 4);
        sViewsWithIds.put(R.id.hintTV, 5);
    }
    public final View.OnClickListener mCallback40;

    public HintBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private HintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]);
        this.actionButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // id 1 is the only listener, so onClick ignores sourceId
        mCallback40 = new CallbackWrapper(this, 1);
        // Runs after mCallback40 exists, so the pending rebind never attaches a null listener.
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
            this.viewModel = (TiedVotesViewModel) variable;
            synchronized(this) {
                // executeBindings only tests 0x2, so this flag causes no view update; onClick
                // reads the field directly.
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
            // Reading and clearing under the lock lets flags raised during binding survive to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback40);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        TiedVotesViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click is ignored.
        if (viewModelJavaLangObjectNull) {
            String firstPlayerId = viewModel.firstPlayerId;
            // A null id becomes "", so a pair is always sent when a view model exists: a null
            // first id and a second id "p7" send ("", "p7").
            if (firstPlayerId == null) {
                firstPlayerId = "";
            }
            String secondPlayerId = viewModel.secondPlayerId;
            if (secondPlayerId == null) {
                secondPlayerId = "";
            }
            viewModel.tiedPlayers.send(new Pair<>(firstPlayerId, secondPlayerId));
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
