/*
 * Binds the coin dialog by mapping eleven views, clearing the tags on six of them and giving five
 * of them click listeners that route back through handleClick with ids 1 to 5. setVariable stores
 * the HomeViewModel, and each click reads that field when it happens, so a view model set after
 * binding takes effect without the listeners being reattached. dirtyFlags, guarded by
 * synchronized(this), decides whether executeBindings reattaches the listeners; only bit 0x2, set
 * by the constructor and invalidateAll, does that.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.state.AppState;
import app.ui.ext.LiveDataExtensionsKt;
import app.ui.listener.ClickListener;
import home.viewmodel.HomeViewModel;

public class CoinsBindingImpl extends CoinsBindingBase implements ClickListener.Listener {
    /**
     * Views listed here are found by id and land in slots 6 to 10; slots 0 to 5 are the views
     * whose tags the constructor clears, giving 11 in all.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.backgroundIV, 6);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.countOfCoinsTV, 7);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.addCoinsIV, 8);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.logoIV, 9);
        viewIndexes.put(com.altarel.life.apps.werewolf.R.id.subtitleTV, 10);
    }
    /**
     * Each holds the id that handleClick switches on, equal to the digit in its name.
     */
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;

    // bit 0x1: view model changed, bit 0x2: full rebind pending
    public long dirtyFlags = -1L;

    public CoinsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }
    private CoinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in CoinsBindingBase parameter order, not slot order, so buyButton is
        // bindings[5] and freeButton is bindings[4]; swapping them here would swap which button
        // opens hosting and which opens joining.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags left on the views that mapBindings located by tag.
        this.closeIV.setTag(null);
        this.buttonsLayout.setTag(null);
        this.buyButton.setTag(null);
        this.freeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleTV.setTag(null);
        // Stores this binding on the root under the dataBinding key, so the binding can be looked
        // up from the view.
        root.setTag(com.altarel.life.apps.werewolf.R.id.dataBinding, this);
        // The listeners are built before the flags are set and the rebind is requested, so they
        // exist by the time executeBindings attaches them.
        mCallback1 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        // Overwrites the -1 initial value with 0x2, marking a full rebind so the first
        // executeBindings attaches every listener.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, then touches views outside it, so a bit that
        // setVariable sets during this pass survives for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x2 bit reattaches listeners; a pass caused by setVariable alone (flags 0x1)
        // changes no view, because the listeners read viewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIV.setOnClickListener(mCallback1);
            this.buttonsLayout.setOnClickListener(mCallback3);
            this.buyButton.setOnClickListener(mCallback5);
            this.freeButton.setOnClickListener(mCallback4);
            this.titleTV.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass runs, and true again after setVariable or
            // invalidateAll.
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
        // Returns true for variable id 1 and false for any other id, which leaves viewModel
        // untouched.
        boolean error = true;
        if (1 == variableId) {
            // The cast throws ClassCastException for an object that is not a HomeViewModel; null
            // is accepted and makes later clicks do nothing.
            viewModel = (HomeViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Fires property id 1 to the registered callbacks, then asks for a rebind pass.
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            error = false;
        }

        return error;
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Ids: 1 closeIV and 2 titleTV open the profile, 3 buttonsLayout opens the shop, 4
        // freeButton and 5 buyButton each set the external-action flag first.
        switch(sourceId) {
            // Each case reads viewModel into a local once, so a concurrent setVariable cannot swap
            // it between the null check and the call; a null view model means the click is
            // ignored.
            case 1: {
                // localize variables for thread safety
                HomeViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    LiveDataExtensionsKt.call(viewModel.openProfile);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                HomeViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    LiveDataExtensionsKt.call(viewModel.openProfile);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                HomeViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    LiveDataExtensionsKt.call(viewModel.openShop);
                }
                break;
            }
            // freeButton's click; the AppState flag is set only when a view model exists.
            case 4: {
                // localize variables for thread safety
                HomeViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    Objects.requireNonNull(viewModel);
                    AppState appState = AppState.INSTANCE;
                    // The flag is set before openJoinGame fires.
                    AppState.externalActionPending = true;
                    LiveDataExtensionsKt.call(viewModel.openJoinGame);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                HomeViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    Objects.requireNonNull(viewModel);
                    AppState appState = AppState.INSTANCE;
                    // The flag is set before openHostGame fires, the same as for id 4.
                    AppState.externalActionPending = true;
                    LiveDataExtensionsKt.call(viewModel.openHostGame);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observed field reports changes
        // here.
        return false;
    }
}
