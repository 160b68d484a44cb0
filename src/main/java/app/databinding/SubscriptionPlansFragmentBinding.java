/*
 * Base binding for the subscription plans screen. It holds the buttons, title and legal text, the
 * onboarding pager with its tab indicator, and the plans view, plus the SubscriptionViewModel that
 * click handlers in SubscriptionPlansFragmentBindingImpl read. The views are final and set once in
 * the constructor; the view model is filled in later through setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.billing.SubscriptionViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.altarel.life.apps.view.ui.subscriptionPlansView.SubscriptionPlansView;

public abstract class SubscriptionPlansFragmentBinding extends ViewDataBinding {
  public final TextView alreadySubscribedTV;

  public final TextView titleTV;

  public final MaterialButton upgradeButton;

  public final ImageView closeButton;

  public final TextView noThanksButton;

  /**
   * Paired with tabLayout. SubscriptionPlansFragmentBindingImpl resolves this pager from the
   * onboardingVP id at index 6 and the tabs from the pageIndicator id at index 7.
   */
  public final ViewPager2 onboardingPager;

  public final TabLayout tabLayout;

  public final SubscriptionPlansView subscriptionPlansView;

  public final TextView termAndPolicyTV;

  public final MaterialButton cancelButton;

  public SubscriptionViewModel viewModel;

  /**
   * Argument order must match the casts in SubscriptionPlansFragmentBindingImpl, which passes the
   * mapped views by position. Swapping two parameters of the same type would still compile but
   * would bind the wrong views.
   */
  public SubscriptionPlansFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadySubscribedTV, TextView titleTV, Barrier changePlanAndUpgradeNowBarrier,
      MaterialButton upgradeButton, ImageView closeButton, Guideline guideline,
      Barrier noThanksAndCancelBarrier, TextView noThanksButton, ViewPager2 onboardingPager,
      TabLayout tabLayout, SubscriptionPlansView subscriptionPlansView, TextView termAndPolicyTV,
      MaterialButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadySubscribedTV = alreadySubscribedTV;
    this.titleTV = titleTV;
    this.upgradeButton = upgradeButton;
    this.closeButton = closeButton;
    this.noThanksButton = noThanksButton;
    this.onboardingPager = onboardingPager;
    this.tabLayout = tabLayout;
    this.subscriptionPlansView = subscriptionPlansView;
    this.termAndPolicyTV = termAndPolicyTV;
    this.cancelButton = cancelButton;
  }
}
