/*
 * Binds the profile card layout to a ProfileViewModel and routes clicks on three views to it. The
 * constructor maps ten slots, clears the tags of the root and the three clickable views, and
 * builds one ClickListener per view with this binding as listener. It then marks bit 0x2 so
 * executeBindings attaches those listeners. Clicks on cardView and dismissView toggle the pick
 * photo popup and overlay together, and a click on labelView raises labelClickEvent. Every handler
 * reads viewModel at click time and does nothing while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickListener;
import com.google.android.material.card.MaterialCardView;
import com.altarel.life.apps.view.ui.pickPhotoPopupView.PickPhotoPopupView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;
import net.cytalor.ProfileViewModel;
import app.ui.ext.LiveDataExtensionsKt;

public class ProfileCardBinding extends PickPhotoBindingBase implements ClickListener.Listener {

    public static final SparseIntArray menuViewIds;

    static {
        // Slots 4 to 9 come from these ids; slots 1 to 3 are filled from binding tags and slot 0
        // is the root.
        menuViewIds = new SparseIntArray();
        menuViewIds.put(R.id.topHeader, 4);
        menuViewIds.put(R.id.backgroundIV, 5);
        menuViewIds.put(R.id.avatarIV, 6);
        menuViewIds.put(R.id.premiumIV, 7);
        menuViewIds.put(R.id.pickPhotoPV, 8);
        menuViewIds.put(R.id.menuRV, 9);
    }

    public final android.view.View.OnClickListener firstClickListener;
    public final android.view.View.OnClickListener secondClickListener;
    public final android.view.View.OnClickListener thirdClickListener;

    public long mDirtyFlags = -1L;

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, three tagged views and the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, menuViewIds));
    }

    // views[0] is the root layout, the other slots follow the ids above
    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (MaterialCardView) views[1]
                , (ImageView) views[6]
                , (View) views[5]
                , (RecyclerView) views[9]
                , (TextView) views[3]
                , (View) views[2]
                , (PickPhotoPopupView) views[8]
                , (ImageView) views[7]
                , (TopHeaderView) views[4]
        );

        // Clearing the binding tags after mapping keeps them from being read as binding markers
        // again.
        cardView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        labelView.setTag(null);
        dismissView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The ids decide the onClick case: firstClickListener sends 1, secondClickListener 3 and
        // thirdClickListener 2.
        thirdClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 3);
        firstClickListener = new ClickListener(this, 1);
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
            mDirtyFlags = 0L;
        }

        // 0x2 is set by the constructor and invalidateAll, so listeners are attached on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // Tracing the ids: cardView gets 1 and shows the popup, labelView gets 3 and raises
            // labelClickEvent, and dismissView gets 2 and hides the popup.
            cardView.setOnClickListener(firstClickListener);
            labelView.setOnClickListener(secondClickListener);
            dismissView.setOnClickListener(thirdClickListener);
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
            ProfileViewModel viewModel = (ProfileViewModel) variable;

            this.viewModel = viewModel;
            synchronized (this) {
                // Bit 0x1 schedules a pass that attaches nothing new; the handlers read the stored
                // model on the next click.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            ret = true;

            requestRebind();
        }

        return ret;
    }

    @Override
    public final void onClick(int position, View view) {
        ProfileViewModel viewModel;
        switch (position) {
            case 1: {
                viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    // Both values get the same Boolean, so these handlers always show or hide the
                    // popup and its overlay as a pair.
                    Boolean visible = Boolean.TRUE;
                    viewModel.pickPhotoVisible.setValue(visible);
                    viewModel.overlayVisible.setValue(visible);
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    Boolean visible = Boolean.FALSE;
                    viewModel.pickPhotoVisible.setValue(visible);
                    viewModel.overlayVisible.setValue(visible);
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    // notifyUnit receives the model's labelClickEvent; nothing about the clicked
                    // view is passed on.
                    LiveDataExtensionsKt.notifyUnit(viewModel.labelClickEvent);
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
