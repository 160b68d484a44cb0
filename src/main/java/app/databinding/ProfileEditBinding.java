/*
 * Concrete binding for the profile edit screen. It maps eleven view slots by id, passes ten of
 * them to BaseProfileBinding and wires three click listeners that all report to onClick with a
 * source id. The avatar card sends id 1, the background view sends id 2 and the save button sends
 * id 3. onClick branches on that id and drives the CompleteProfileViewModel stored by setVariable.
 * Listeners are attached only when bit 0x2 is dirty, which invalidateAll sets, and they read
 * viewModel at click time, so clicks made before a model is set do nothing.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.pickPhotoPopupView.PickPhotoPopupView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;
import com.altarel.life.apps.werewolf.R;

import java.util.Objects;

import callback.CallbackWrapper;

import net.cytalor.AvatarUrlHandler;
import net.cytalor.CompleteProfileViewModel;
import net.cytalor.RetryHandler;

import app.ui.ext.LiveDataExtensionsKt;

public class ProfileEditBinding extends BaseProfileBinding implements CallbackWrapper.Listener {

    /**
     * Slots 4 to 10 come from these ids. Slots 0 to 3 (root, avatar card, background view and save
     * button) are found by their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 4);
        sViewsWithIds.put(R.id.backgroundIV, 5);
        sViewsWithIds.put(R.id.cameraIV, 6);
        sViewsWithIds.put(R.id.avatarIV, 7);
        sViewsWithIds.put(R.id.uploadTV, 8);
        sViewsWithIds.put(R.id.nameET, 9);
        sViewsWithIds.put(R.id.pickPhotoPV, 10);
    }
    public long mDirtyFlags = -1L;

    /**
     * Field names do not match source ids: mCallback1 carries id 3, mCallback4 carries id 1 and
     * mCallback5 carries id 2.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback4;

    public ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (backgroundIV) is passed as the base's backgroundView, while slot 2 becomes
        // backgroundImage, the view that gets the id 2 listener.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[1]
                , (ImageView) bindings[7]
                , (View) bindings[5]
                , (ImageView) bindings[6]
                , (GradientButtonView) bindings[3]
                , (EditText) bindings[9]
                , (View) bindings[2]
                , (PickPhotoPopupView) bindings[10]
                , (TopHeaderView) bindings[4]
                , (TextView) bindings[8]
        );
        this.avatarCard.setTag(null);
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.backgroundImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new CallbackWrapper(this, 3);
        mCallback4 = new CallbackWrapper(this, 1);
        mCallback5 = new CallbackWrapper(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarCard.setOnClickListener(mCallback4);
            this.saveButton.setOnClickListener(mCallback1);
            this.backgroundImage.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean allFilled = false;
        // Dispatch by source id. Id 1 shows the name field and loading state and signals
        // errorSignal, id 2 hides both, and id 3 validates and submits. Any other id has no
        // effect.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    CompleteProfileViewModel viewModel = this.viewModel;
                    // A null view model or a null clicked view skips the submit branch entirely.
                    if (viewModel != null && callbackArg_0 != null) {
                        Context context = callbackArg_0.getContext();
                        Objects.requireNonNull(viewModel);
                        Objects.requireNonNull(context, "context");
                        // Both the message and the name must be non-empty before submitting.
                        String[] requiredValues = {viewModel.message, viewModel.setupRequest.getName()};
                        int index = 0;
                        while (true) {
                            // Reaching index 2 means both values passed, and this is the only path
                            // that sets allFilled.
                            if (index >= 2) {
                                allFilled = true;
                                break;
                            }
                            String value = requiredValues[index];
                            if (value == null || value.length() == 0) {
                                break;
                            }
                            index++;
                        }
                        if (allFilled) {
                            // prepareRegistration is called first, then deviceInfo.submit with the
                            // message and two handlers built around the same view model.
                            viewModel.prepareRegistration();
                            viewModel.deviceInfo.submit(context, viewModel.message,
                                    new AvatarUrlHandler(viewModel), new RetryHandler(viewModel));
                            return;
                        }
                        // When either value is null or empty, onSuccess is notified instead of
                        // submitting.
                        LiveDataExtensionsKt.notifyUnit(viewModel.onSuccess);
                        return;
                    }
                }
            } else {
                CompleteProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelNameVisible = viewModel.nameVisible;
                    // A single Boolean.FALSE is written to both nameVisible and isLoading.
                    Boolean value = Boolean.FALSE;
                    viewModelNameVisible.setValue(value);
                    viewModel.isLoading.setValue(value);
                }
            }
        } else {
            CompleteProfileViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelNameVisible = viewModel.nameVisible;
                Boolean value = Boolean.TRUE;
                viewModelNameVisible.setValue(value);
                viewModel.isLoading.setValue(value);
                // errorSignal fires only after both LiveData values have been set to true.
                LiveDataExtensionsKt.notifyUnit(viewModel.errorSignal);
            }
        }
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Storing the model sets only bit 0x1, which executeBindings ignores. onClick picks up
            // the new model on the next click.
            this.viewModel = (CompleteProfileViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }
}
