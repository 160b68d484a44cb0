/*
 * Runs the subscription screen: it shows onboarding pages and subscription plans, passes the
 * user's plan choice to SubscriptionViewModel, and turns the view model's observable streams into
 * billing queries, dialogs, toasts, a local broadcast and app launches. The three dialogs are
 * created in initHelpers, read by bindPlanCallbacks and the observers, and cleared in onDestroy.
 * All of these accesses go through safe calls, so initHelpers must run before bindPlanCallbacks,
 * or the open-app callback is skipped without any error. The billing controller is built once per
 * activity and is used as the aliased BillingManager wherever the code needs its billingClient or
 * listener.
 */
package com.altarel.life.apps.view.activity.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity
import base.ErrorMessageAction
import base.LaunchAppFallback
import base.PrivacyPolicyAction
import base.PurchaseEventAction
import base.RestorePurchasesAction
import base.TermsOfServiceAction

import app.billing.BillingController
import app.billing.BillingControllerFactory
import app.billing.BillingType

import app.broadcast.BroadcastAction
import app.broadcast.PremiumStatusEvent

import com.google.android.material.tabs.TabLayoutMediator
import com.altarel.life.apps.entity.properties.SpanProperties
import com.altarel.life.apps.werewolf.R

import app.config.SubscriptionLinks

import app.databinding.SubscriptionPlansFragmentBinding

import app.dialog.NothingToRestoreDialog
import app.dialog.NothingToRestoreDismissListener
import app.dialog.OpenAppListener
import app.dialog.SelectDifferentPlanDialog
import app.dialog.SelectPlanDismissListener
import app.dialog.SubscribedDismissListener
import app.dialog.SubscribedViaAnotherAppDialog

import app.ui.ext.applyClickableSpan
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnSingleClick
import app.ui.ext.setPaddings
import app.ui.ext.setTransparentSystemBars

import app.onboarding.OnboardingAdapter

import planchange.PurchaseHistoryListener

import restore.RestorePurchasesListener

import app.spanstyle.SpanPropertiesFactory

import app.billing2.PurchaseFlowAction
import app.billing2.BillingManager as SubscriptionManager

import toast.showToast

import utils.replaceWith

import app.viewmodel.billing.BaseBuyCoinsViewModel
import app.viewmodel.billing.SubscriptionViewModel

import views.setButtonColor
import views.setButtonTextColor

class SubscriptionActivity: BaseActivity<SubscriptionPlansFragmentBinding>() {

    override val viewModel: SubscriptionViewModel by viewModels()

    override val layoutId: Int =
        R.layout.activity_subscription

    /**
     * Built with BillingType.SUBSCRIPTION. The navigate and product-pair observers cast it to the
     * aliased BillingManager to reach billingClient and listener.
     */
    override val billingManager: BillingController =
        BillingControllerFactory.createBillingController(BillingType.SUBSCRIPTION)

    /**
     * Returns the same instance as viewModel, so the base class and this screen share one view
     * model.
     */
    override val baseViewModel: BaseBuyCoinsViewModel
        get() = viewModel

    /**
     * The dialog fields hold a value only between initHelpers and onDestroy. While one is null,
     * the observers skip any event that needs it.
     */
    private var nothingToRestoreDialog: NothingToRestoreDialog? = null
    private var subscribedViaAnotherAppDialog: SubscribedViaAnotherAppDialog? = null
    private var selectDifferentPlanDialog: SelectDifferentPlanDialog? = null

    /**
     * The onboardingPages observer fills this adapter in place, and setupOnboardingPager attaches
     * it to the pager.
     */
    private val onboardingAdapter = OnboardingAdapter()

    override fun initHelpers() {
        super.initHelpers()
        selectDifferentPlanDialog = SelectDifferentPlanDialog(this)
        nothingToRestoreDialog = NothingToRestoreDialog(this)
        subscribedViaAnotherAppDialog = SubscribedViaAnotherAppDialog(this)
    }

    /**
     * Makes the system bars transparent and sends the top and bottom inset sizes to the view model
     * instead of applying them here.
     */
    override fun bindPurchaseEvents() {
        setTransparentSystemBars { top, bottom ->
            viewModel.onWindowInsetsChanged(top, bottom)
        }
    }

    override fun bindPlanCallbacks() {
        // The plan is stored before updatePlanState runs, so the update reads the plan the user
        // just picked.
        binding.subscriptionPlansView.onPlanChanged = { plan ->
            viewModel.selectedPlan = plan
            viewModel.updatePlanState()
        }
        // The package name the dialog passes in goes into openAppEvent, whose observer below
        // launches that app.
        subscribedViaAnotherAppDialog?.onOpenApp = {
            viewModel.openAppEvent.value = it
        }
    }

    /**
     * Every stream is observed with this activity as owner. The rest of this comment notes the
     * shared pattern of the observers.
     */
    override fun observeViewModel() {
        with(viewModel) {
            closeEvent.observeWith(this@SubscriptionActivity) { this@SubscriptionActivity.onBackPressed() }
            onboardingPages.observeWith(this@SubscriptionActivity) {
                // The whole page list is replaced, so the adapter is told that everything changed
                // rather than given item ranges.
                onboardingAdapter.pages.replaceWith(it)
                onboardingAdapter.notifyDataSetChanged()
            }
            plans.observeWith(this@SubscriptionActivity) {
                binding.subscriptionPlansView.setSubscriptionPlans(it)
            }
            premiumVisible.observeWith(this@SubscriptionActivity) {
                binding.closeIV.isVisible = it
            }
            errorMessageRes.observeWith(this@SubscriptionActivity) {
                this@SubscriptionActivity.showToast(this@SubscriptionActivity, it)
            }
            freeVisible.observeWith(this@SubscriptionActivity) { binding.noThanksTV.isVisible = it }
            // Fires a restore. RestorePurchasesListener gets one action for purchase events and
            // one for errors. If billingClient is null, the safe call skips the query and nothing
            // is reported.
            navigateEvent.observeWith(this@SubscriptionActivity) {
                // Query the active subscriptions so that earlier purchases can be restored
                val subscriptionManager = billingManager as SubscriptionManager
                val errorMessageAction = ErrorMessageAction(this@SubscriptionActivity)
                val purchaseEventAction = PurchaseEventAction(this@SubscriptionActivity)
                // "subs" is the Play Billing product type for subscriptions.
                subscriptionManager.billingClient?.queryPurchasesAsync(
                    "subs",
                    RestorePurchasesListener(subscriptionManager, purchaseEventAction, errorMessageAction)
                )
            }
            upgradeNowVisible.observeWith(this@SubscriptionActivity) {
                binding.upgradeNowBtn.isVisible = it
            }
            changePlanVisible.observeWith(this@SubscriptionActivity) {
                binding.changePlanBtn.isVisible = it
            }
            termsEvent.observeWith(this@SubscriptionActivity) {
                this@SubscriptionActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(SubscriptionLinks.subscriptionUrl)
                    )
                )
            }
            // Shows the nothing-to-restore dialog. show() returns Unit, so the run block runs only
            // when no dialog exists yet; it then creates one, stores it and shows it. The OK click
            // listener is set again on every event, replacing the earlier one.
            dialogEvent.observeWith(this@SubscriptionActivity) {
                nothingToRestoreDialog?.let { safeDialog ->
                    safeDialog.dialog?.show() ?: run {
                        safeDialog.dialog = safeDialog.createDialog()
                        safeDialog.dialog?.show()
                    }
                    safeDialog.binding.okTV.setOnSingleClick(
                        NothingToRestoreDismissListener(safeDialog)
                    )
                }
            }
            buttonColor.observeWith(this@SubscriptionActivity) {
                binding.changePlanBtn.setButtonColor(it)
            }
            // The pair holds the current product first and the new product second. Only the new
            // product's skuDetails decides whether a plan switch can start.
            productPairEvent.observeWith(this@SubscriptionActivity) { pair ->
                val subscriptionManager = billingManager as SubscriptionManager
                val currentProduct = pair.first
                val newProduct = pair.second
                val skuDetails = newProduct.skuDetails
                if (skuDetails != null) {
                    val purchaseFlowAction = PurchaseFlowAction(skuDetails, subscriptionManager, this@SubscriptionActivity)
                    // The purchase history is needed to switch from the current plan to the new one
                    subscriptionManager.billingClient?.queryPurchaseHistoryAsync(
                        "subs",
                        PurchaseHistoryListener(purchaseFlowAction, currentProduct)
                    )
                } else {
                    // When the new product has no skuDetails, no billing query is made; the error
                    // goes to the manager's listener, if one is set.
                    subscriptionManager.listener?.onBillingError("Something went wrong with your new plan")
                }
            }
            loadingState.observeWith(this@SubscriptionActivity) {
                // INVISIBLE keeps the view's layout space, so the screen does not shift while
                // loading toggles.
                binding.alreadySubscribedTV.isInvisible = it
            }
            purchasedProduct.observeWith(this@SubscriptionActivity) {
                billingManager.buyProduct(this@SubscriptionActivity, it)
            }
            cancelVisible.observeWith(this@SubscriptionActivity) {
                binding.cancelSubscriptionTV.isVisible = it
            }
            // Sends a local broadcast of the premium change. The action key serves both as the
            // intent action and as the extra's key holding the PremiumStatusEvent.
            purchaseSuccessEvent.observeWith(this@SubscriptionActivity) {
                val action = BroadcastAction.BR_USER_PREMIUM_STATUS_CHANGED
                val event = PremiumStatusEvent()
                val intent = Intent(action.key)
                intent.putExtra(action.key, event)
                LocalBroadcastManager.getInstance(this@SubscriptionActivity).sendBroadcast(intent)
            }
            planColor.observeWith(this@SubscriptionActivity) {
                binding.changePlanBtn.setButtonTextColor(it)
            }
            // Uses the same reuse-or-create show pattern as the dialogs above, with
            // SelectPlanDismissListener on OK.
            selectDifferentPlanEvent.observeWith(this@SubscriptionActivity) {
                selectDifferentPlanDialog?.let { safeDialog ->
                    safeDialog.dialog?.show() ?: run {
                        safeDialog.dialog = safeDialog.createDialog()
                        safeDialog.dialog?.show()
                    }
                    safeDialog.binding.okTV.setOnSingleClick(
                        SelectPlanDismissListener(
                            safeDialog
                        )
                    )
                }
            }
            // The event value is a subscription plan. Its game name, capitalized, fills both the
            // title and the description before the dialog is shown, so each show reflects the
            // latest plan.
            subscribedEvent.observeWith(this@SubscriptionActivity) {
                subscribedViaAnotherAppDialog?.let { safeDialog ->
                    it.let {
                        val gameName = it.gameType.gameName
                        with(safeDialog.binding) {
                            title.text = this.root.resources
                                .getString(
                                    R.string.subscribed_via_another_app_dialog_title,
                                    gameName.capitalize()
                                )
                            description.text = this.root.resources
                                .getString(
                                    R.string.subscribed_via_another_app_dialog_description,
                                    gameName.capitalize()
                                )
                        }
                    }
                    // The dialog keeps the plan, and the cancel and open-app listeners are set
                    // again on every event.
                    safeDialog.subscriptionPlan = it
                    safeDialog.dialog?.show() ?: run {
                        safeDialog.dialog = safeDialog.createDialog()
                        safeDialog.dialog?.show()
                    }
                    safeDialog.binding.cancelTV.setOnSingleClick(
                        SubscribedDismissListener(
                            safeDialog
                        )
                    )
                    safeDialog.binding.openApp.setOnSingleClick(
                        OpenAppListener(
                            safeDialog
                        )
                    )
                }
            }
            // The package name comes from onOpenApp in bindPlanCallbacks. When no launch intent
            // exists, for example because the app is not installed, LaunchAppFallback runs;
            // otherwise the app starts.
            openAppEvent.observeWith(this@SubscriptionActivity) { packageName ->
                val onFailure = LaunchAppFallback(this@SubscriptionActivity)
                val packageManager = this@SubscriptionActivity.packageManager
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent == null) {
                    onFailure.invoke()
                }
                if (launchIntent != null) {
                    this@SubscriptionActivity.startActivity(launchIntent)
                }
            }
        }
    }

    override fun setupOnboardingPager() {
        // The pager's first child is taken as its inner RecyclerView so over-scroll glow can be
        // turned off.
        val onboardingPagerRecyclerView = binding.onboardingVP.getChildAt(0) as RecyclerView
        onboardingPagerRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        val viewPager = binding.onboardingVP
        val tabLayout = binding.tabLayout
        viewPager.adapter = onboardingAdapter
        // The binding types tabLayout as nullable, so the mediator is attached only when that view
        // exists. The empty tab lambda leaves one unlabeled tab per page.
        tabLayout?.let { tab ->
            TabLayoutMediator(
                tab, viewPager
            ) { _, _ -> }.attach()
        }
        // Both spans go onto the same text view, one for terms of service and one for the privacy
        // policy.
        binding.termAndPolicyTV.applyClickableSpan(
            SpanPropertiesFactory.blackText(R.string.span_terms_of_service, listener = TermsOfServiceAction(this))
        )
        binding.termAndPolicyTV.applyClickableSpan(
            SpanPropertiesFactory.blackText(R.string.span_privacy_policy, listener = PrivacyPolicyAction(this))
        )
        // Builds the restore-purchases span with its own font and violet color, then applies it to
        // alreadySubscribedTV.
        val restoreStringRes: Int? = R.string.span_restore_purchases
        val restoreListener = RestorePurchasesAction(this@SubscriptionActivity)
        val restoreFontId: Int = R.font.nunito_sans_semi_bold
        val restoreColor: Int = R.color.secondary_violet
        val restoreProperties = if (restoreStringRes != null) {
            SpanProperties(
                clickAction = restoreListener,
                colorResId = restoreColor,
                fontResId = restoreFontId,
                spanTextResId = restoreStringRes,
            )
        } else {
            SpanProperties()
        }
        binding.alreadySubscribedTV.applyClickableSpan(restoreProperties)
    }

    /**
     * The top inset becomes a margin for the pager but padding for the close button. The bottom
     * inset pads the terms text.
     */
    override fun applyWindowInsets(top: Int, bottom: Int) {
        binding.onboardingVP.setMargins(top = top)
        binding.closeIV.setPaddings(top = top)
        binding.termAndPolicyTV.setPaddings(bottom = bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base class setup is done before the purchase flow
        // starts.
        billingManager.startPurchaseFlow(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog references so they are not kept past this activity. Later events find
        // null and do nothing.
        selectDifferentPlanDialog = null
        nothingToRestoreDialog = null
        subscribedViaAnotherAppDialog = null
    }

}

// The binding's views under the names this screen reads them by.
private val SubscriptionPlansFragmentBinding.closeIV get() = closeButton
private val SubscriptionPlansFragmentBinding.noThanksTV get() = noThanksButton
/**
 * The names cross over: upgradeNowBtn is the binding's cancelButton, changePlanBtn is
 * upgradeButton, and cancelSubscriptionTV is titleTV. So the color observers restyle
 * upgradeButton, and cancelVisible toggles titleTV.
 */
private val SubscriptionPlansFragmentBinding.upgradeNowBtn get() = cancelButton
private val SubscriptionPlansFragmentBinding.changePlanBtn get() = upgradeButton
private val SubscriptionPlansFragmentBinding.cancelSubscriptionTV get() = titleTV
private val SubscriptionPlansFragmentBinding.onboardingVP get() = onboardingPager
