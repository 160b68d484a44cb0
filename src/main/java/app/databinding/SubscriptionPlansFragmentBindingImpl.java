/*
 * Binds the subscription plans screen by attaching click listeners to five views and routing each
 * click, through onCallbackClick, into events on the current SubscriptionViewModel. The
 * constructor maps views, creates the listeners with ids 1 to 5 and calls invalidateAll;
 * executeBindings attaches them only when the 0x2 bit is set. Clicks read viewModel, currentPlan
 * and pendingPlan at the moment they happen and do nothing while viewModel is null. The upgrade
 * click picks between restore, a product pair and plan selection by comparing product ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.billing.SubscriptionViewModel;

import callback.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.altarel.life.apps.entity.subscriptions.SubscriptionPlanWrapped;
import com.altarel.life.apps.view.ui.subscriptionPlansView.SubscriptionPlansView;
import com.altarel.life.apps.werewolf.R;

import app.ui.ext.LiveDataExtensionsKt;

public class SubscriptionPlansFragmentBindingImpl extends SubscriptionPlansFragmentBinding implements
    ClickListener.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Id-based views take indexes 6 to 13. Indexes 0 to 5 are the scroll root and the close,
    // upgrade, cancel, no-thanks and title views, whose tags the constructor clears.
    sViewsWithIds.put(R.id.onboardingVP, 6);
    sViewsWithIds.put(R.id.pageIndicator, 7);
    sViewsWithIds.put(R.id.guideline, 8);
    sViewsWithIds.put(R.id.subscriptionPlansView, 9);
    sViewsWithIds.put(R.id.changePlanAndUpgradeNowBarrier, 10);
    sViewsWithIds.put(R.id.noThanksAndCancelBarrier, 11);
    sViewsWithIds.put(R.id.alreadySubscribedTV, 12);
    sViewsWithIds.put(R.id.termAndPolicyTV, 13);
  }

  // listeners
  public final View.OnClickListener mCallback1;

  public final View.OnClickListener mCallback5;

  public final View.OnClickListener mCallback2;

  public final View.OnClickListener mCallback3;

  public final View.OnClickListener mCallback4;

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public SubscriptionPlansFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private SubscriptionPlansFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[5], (Barrier) bindings[10],
            (MaterialButton) bindings[2], (ImageView) bindings[1], (Guideline) bindings[8], (Barrier) bindings[11],
            (TextView) bindings[4], (ViewPager2) bindings[6], (TabLayout) bindings[7], (SubscriptionPlansView) bindings[9],
            (TextView) bindings[13], (MaterialButton) bindings[3]);
    this.titleTV.setTag(null);
    this.upgradeButton.setTag(null);
    this.closeButton.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.noThanksButton.setTag(null);
    this.cancelButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.mCallback1 = new ClickListener(this, 4);
    // These ids are the sourceId values onCallbackClick switches on. Field suffixes do not match
    // them: mCallback1, just above, carries 4 and mCallback4 carries 1, so trace a click by its
    // id.
    this.mCallback5 = new ClickListener(this, 5);
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback4 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onCallbackClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // Id 1 (mCallback4, the close button) and id 4 (mCallback1, the no-thanks button) both raise
      // closeEvent, so the two views behave alike.
      case 1: {
        // localize variables for thread safety
        // viewModel
        SubscriptionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          LiveDataExtensionsKt.call(viewModel.closeEvent);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        SubscriptionViewModel viewModel = this.viewModel;
        // viewModel.currentPlan
        SubscriptionPlanWrapped viewModelCurrentPlan = null;
        // viewModel.currentPlan != null
        boolean viewModelCurrentPlanJavaLangObjectNull = false;
        // viewModel.currentPlan, read again before it is selected
        SubscriptionPlanWrapped viewModelCurrentPlan1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.pendingPlan
        SubscriptionPlanWrapped viewModelPendingPlan = null;
        // viewModel.pendingPlan != null
        boolean viewModelPendingPlanJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Each level stops silently on null: without a view model, a current plan or a pending
        // plan, the click does nothing.
        if (viewModelJavaLangObjectNull) {




          viewModelCurrentPlan = viewModel.currentPlan;

          viewModelCurrentPlanJavaLangObjectNull = (viewModelCurrentPlan) != (null);
          if (viewModelCurrentPlanJavaLangObjectNull) {



            viewModelPendingPlan = viewModel.pendingPlan;

            viewModelPendingPlanJavaLangObjectNull = (viewModelPendingPlan) != (null);
            if(viewModelPendingPlanJavaLangObjectNull) {
              // Intrinsics.areEqual is null-safe equality on the product ids. Example: equal ids
              // give restoreEvent; different ids, with isWerewolf true for the current plan, post
              // the (current, pending) product pair; otherwise the current plan, not the pending
              // one, goes to planSelectedEvent.
              boolean isSamePlan = kotlin.jvm.internal.Intrinsics.areEqual(viewModelCurrentPlan.getProduct().getProductId(), viewModelPendingPlan.getProduct().getProductId());
              // The pair goes out with postValue, which hands it to the main thread later. The
              // selection branch uses setValue, which delivers at once but must run on the main
              // thread.
              if(isSamePlan)
                LiveDataExtensionsKt.call(viewModel.restoreEvent);
              else if(viewModel.isWerewolf(viewModel.currentPlan))
                viewModel.productPairEvent.postValue(new kotlin.Pair<>(viewModelCurrentPlan.getProduct(), viewModelPendingPlan.getProduct()));
              else {
                // currentPlan is read again from the view model, so the null check below guards
                // this second read rather than the earlier one.
                viewModelCurrentPlan1 = viewModel.currentPlan;
                if(viewModelCurrentPlan1 != null)
                  viewModel.planSelectedEvent.setValue(viewModelCurrentPlan1);
              }
            }
          }
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel.pendingPlan
        SubscriptionPlanWrapped viewModelPendingPlan = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.pendingPlan != null
        boolean viewModelPendingPlanJavaLangObjectNull = false;
        // viewModel
        SubscriptionViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Cancel button, id 3: without a view model or pending plan nothing happens; otherwise the
        // pending plan's product is posted to purchasedProduct.
        if (viewModelJavaLangObjectNull) {




          viewModelPendingPlan = viewModel.pendingPlan;

          viewModelPendingPlanJavaLangObjectNull = (viewModelPendingPlan) != (null);
          if (viewModelPendingPlanJavaLangObjectNull) {



            viewModel.purchasedProduct.postValue(viewModelPendingPlan.getProduct());
          }
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // viewModel
        SubscriptionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          LiveDataExtensionsKt.call(viewModel.closeEvent);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // viewModel
        SubscriptionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Title text click, id 5: isWerewolf on the current plan chooses between backEvent and
          // selecting the current plan again. A null current plan in the second branch does
          // nothing.
          boolean isWerewolf = viewModel.isWerewolf(viewModel.currentPlan);
          if(isWerewolf)
            LiveDataExtensionsKt.call(viewModel.backEvent);
          else {
            SubscriptionPlanWrapped viewModelCurrentPlan = viewModel.currentPlan;
            if(viewModelCurrentPlan != null)
              viewModel.planSelectedEvent.setValue(viewModelCurrentPlan);
          }
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the 0x2 invalidation bit matters here. setVariable sets 0x1, so a new view model leaves
    // the listeners as they are; clicks read viewModel when they fire.
    if ((dirtyFlags & 0x2L) != 0) {
      this.titleTV.setOnClickListener(mCallback5);
      this.upgradeButton.setOnClickListener(mCallback2);
      this.closeButton.setOnClickListener(mCallback4);
      this.noThanksButton.setOnClickListener(mCallback1);
      this.cancelButton.setOnClickListener(mCallback3);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      case 1 :
        this.viewModel = (SubscriptionViewModel) variable;
        synchronized(this) {
          // Keeps hasPendingBindings true until the next pass, even though executeBindings has
          // nothing to do for this bit alone.
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind; the view model is
        // read only on clicks.
        return false;
    }
}
