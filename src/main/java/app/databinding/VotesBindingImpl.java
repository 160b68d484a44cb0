/*
 * Binds the vote results layout by mapping five views (the root, the top header, a FrameLayout,
 * the votes RecyclerView and a countdown timer) and passing four of them to VotesBindingBase. No
 * data is bound: setVariable accepts a VoteResultsViewModel under id 1 but keeps nothing, and
 * executeBindings only clears the flags that the constructor and invalidateAll set to 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.vote.VoteResultsViewModel;

public class VotesBindingImpl extends VotesBindingBase {
    /**
     * Slots 1 to 4 come from these ids; mapBindings gets a count of 5 so that slot 0 holds the
     * root ConstraintLayout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.topHeader, 1);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.votesFL, 2);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.votesRV, 3);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.countDownTimer, 4);
    }

    // pending rebind flags
    public long dirtyFlags = -1L;

    public VotesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }
    private VotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in VotesBindingBase order: timer (slot 4), header (slot 1), frame (slot 2), list
        // (slot 3).
        super(bindingComponent, root, 0
            , (com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView) bindings[4]
            , (com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // Overwrites the -1 initial flags, so hasPendingBindings reports true until the first
        // pass.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
        // Returns true only for id 1 and false for any other id.
        if (1 == variableId) {
            VoteResultsViewModel viewModel = (VoteResultsViewModel) variable;
        }
        else {
            error = false;
        }

        return error;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
