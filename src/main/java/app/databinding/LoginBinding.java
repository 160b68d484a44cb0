/*
 * Binds the login layout to an AuthViewModel and turns clicks on its two buttons into view model
 * events. The constructor maps the views, builds one CallbackWrapper per button with this binding
 * as listener, and marks bit 0x2 so the next executeBindings attaches both wrappers as click
 * listeners. setVariable stores the view model and sets bit 0x1. onClick reads whichever view
 * model is current when the click arrives, so swapping models needs no listener rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthViewModel;
import app.ui.ext.LiveDataExtensionsKt;
import callback.CallbackWrapper;
import com.google.android.material.button.MaterialButton;
import com.altarel.life.apps.werewolf.R;

public class LoginBinding extends AbstractLoginBinding implements CallbackWrapper.Listener {

    public static final SparseIntArray loginViewIds;

    static {
        loginViewIds = new SparseIntArray();
        // The buttons are absent here; they reach slots 1 and 2 through their binding tags, which
        // the constructor then clears.
        loginViewIds.put(R.id.backgroundIV, 3);
        loginViewIds.put(R.id.logoIV, 4);
        loginViewIds.put(R.id.subtitleTV, 5);
    }

    public final android.view.View.OnClickListener primaryClickListener;
    public final android.view.View.OnClickListener secondaryClickListener;

    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, loginViewIds));
    }

    // views[0] is the root layout, the other slots follow the ids above
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (ImageView) views[3]
                , (ImageView) views[4]
                , (MaterialButton) views[2]
                , (MaterialButton) views[1]
                , (TextView) views[5]
        );

        ((ConstraintLayout) views[0]).setTag(null);
        // Clearing the binding tags after mapping keeps them from being read as binding markers
        // again.
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The ids 2 and 1 are the cases onClick switches on: a primary click arrives as 2 and
        // raises primaryClickEvent.
        primaryClickListener = new CallbackWrapper(this, 2);
        secondaryClickListener = new CallbackWrapper(this, 1);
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
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing under the lock means a flag set during binding is kept for
            // the next pass instead of being lost.
            mDirtyFlags = 0L;
        }

        // 0x2 is set by the constructor and invalidateAll, so listeners are attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(primaryClickListener);

            this.secondaryButton.setOnClickListener(secondaryClickListener);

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

        // Bit 0x1 alone triggers no work in executeBindings; onClick picks up the new model at the
        // next click.
        if (1 == variableId) {
            AuthViewModel viewModel = (AuthViewModel) variable;

            this.viewModel = viewModel;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies observers of this binding that variable id 1 changed.
            notifyPropertyChanged(1);
            ret = true;

            requestRebind();
        }

        return ret;
    }

    @Override
    public final void onClick(int position, View view) {
        AuthViewModel viewModel;
        switch (position) {
            case 1: {
                viewModel = this.viewModel;
                // A click before setVariable, or after setting null, is ignored.
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    LiveDataExtensionsKt.notifyUnit(viewModel.secondaryClickEvent);
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    LiveDataExtensionsKt.notifyUnit(viewModel.primaryClickEvent);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
