/*
 * Runs the splash screen by turning SplashViewModel events into navigation and dialog actions
 * supplied as lambdas. onCreate builds the three dialogs and the observers. onStart hands any link
 * in the launch intent to Firebase Dynamic Links, and onResume counts the open and runs
 * ReleaseTaskLambda. The dialogs are held in nullable fields from onCreate until onDestroy.
 */
package com.altarel.life.apps.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.links.DeepLinkRouter
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.dialog.PremiumFeaturesDialog
import app.dialog.UpdateAvailableDialog
import app.dialog.UpdateRequiredDialog
import app.ui.ext.observeWith
import kotlinx.coroutines.launch
import app.session.UserStore
import app.splash.LoadBaseDataCoroutine
import app.splash.SplashViewModel
import app.splash2.CancelAdLoadLambda
import app.splash2.ClearConfigLambda
import app.splash2.OpenGameCodeLambda
import app.splash2.OpenHomeAndSubscriptionLambda
import app.splash2.OpenHomeLambda
import app.splash2.OpenSignInLambda
import app.splash2.ReleaseTaskLambda
import app.splash2.ScheduleMessagingWorkerLambda
import app.splash2.ShowForceUpdateDialogLambda
import app.splash2.ShowPremiumDialogLambda
import app.splash2.ShowUpdateDialogLambda
import app.splash2.StopAdLoaderLambda
import app.splash2.StoreConfigLambda
import app.splash2.ToggleLoadingLambda

class SplashActivity : AppCompatActivity() {

    private companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    val viewModel: SplashViewModel by viewModels()

    /**
     * These fields are nullable so onDestroy can drop them; the ?. in the update action then does
     * nothing.
     */
    var updateAvailableDialog: UpdateAvailableDialog? = null
    var updateRequiredDialog: UpdateRequiredDialog? = null
    var premiumFeaturesDialog: PremiumFeaturesDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        updateAvailableDialog = UpdateAvailableDialog(this)
        updateRequiredDialog = UpdateRequiredDialog(this)
        premiumFeaturesDialog = PremiumFeaturesDialog(this)

        // Loading runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when the activity is recreated.
        viewModel.startEvent.observeWith(this) {
            ToggleLoadingLambda(this)(true)
            viewModel.viewModelScope.launch { LoadBaseDataCoroutine(viewModel).load() }
        }
        viewModel.loginEvent.observeWith(this, OpenSignInLambda(this))
        // The worker is scheduled before home opens, and both receive the same event value.
        viewModel.homeEvent.observeWith(this) {
            ScheduleMessagingWorkerLambda(this)(it)
            OpenHomeLambda(this)(it)
        }
        viewModel.messageEvent.observeWith(this, OpenGameCodeLambda(this))
        viewModel.refreshEvent.observeWith(this, ShowForceUpdateDialogLambda(this))
        viewModel.closeEvent.observeWith(this, ShowPremiumDialogLambda(this))
        viewModel.retryEvent.observeWith(this, ShowUpdateDialogLambda(this))

        // Dismissing the optional update prompt goes on with the rest of this run's states.
        updateAvailableDialog?.onDismissAction = StopAdLoaderLambda(this)
        updateAvailableDialog?.onUpdateAction = {
            updateAvailableDialog?.dialog?.dismiss()
        }
        // Finishing the required-update dialog closes this activity.
        updateRequiredDialog?.onDone = {
            finish()
        }
        premiumFeaturesDialog?.onGetPremium = {
            OpenHomeAndSubscriptionLambda(this)(Unit)
        }
        premiumFeaturesDialog?.onFeatures = CancelAdLoadLambda(this)
    }

    /**
     * Clearing the fields after super.onDestroy lets the dialogs, which were built with this
     * activity, be collected along with it.
     */
    override fun onDestroy() {
        super.onDestroy()

        updateAvailableDialog = null
        updateRequiredDialog = null
        premiumFeaturesDialog = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Without setIntent, getIntent keeps returning the first launch intent, so onStart would
        // miss link data delivered to a running activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // This counts every resume, including returns from the background: with nothing stored,
        // the first resume writes 1, and a stored 4 becomes 5.
        val count = UserStore.preferences.getInt("count.of.app.opens", 0) + 1
        UserStore.preferences.edit().putInt("count.of.app.opens", count).apply()

        ReleaseTaskLambda(this)()
    }

    override fun onStart() {
        super.onStart()

        val intent = intent
        // A resolved link's route goes to the view model, which onResume's loading routes by. A
        // failure, or no link data at all, leaves no route.
        val deepLinkError: () -> Unit = ClearConfigLambda(this)
        val deepLinkData = intent?.data
        // The value is null when there is no intent or the intent carries no data URI. Otherwise
        // the listeners are attached, and whichever one runs does so later, after onStart returns.
        val firebaseDynamicLinks = if (intent != null && deepLinkData != null) {
            FirebaseDynamicLinks
                .getInstance()
                .getDynamicLink(deepLinkData)
                .addOnSuccessListener { DeepLinkRouter(StoreConfigLambda(this), deepLinkData)(it) }
                .addOnFailureListener {
                    deepLinkError()
                }
        } else null

        // Only the no-data case is handled here; a failed lookup reaches deepLinkError through the
        // failure listener instead.
        if (firebaseDynamicLinks == null) {
            Log.e(
                "DynamicLinks",
                "Firebase Dynamic Links handling failed with exception: intent data = NULL"
            )
            deepLinkError()
        }
    }
}
