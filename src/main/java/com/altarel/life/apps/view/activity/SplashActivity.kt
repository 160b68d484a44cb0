package com.altarel.life.apps.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.links.DeepLinkRouter
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.dialog.PremiumFeaturesDialog
import app.dialog.UpdateAvailableDialog
import app.dialog.UpdateRequiredDialog
import app.ui.ext.observeWith
import kotlinx.coroutines.launch
import app.session.UserStore
import app.splash.SplashViewModel
import views.ContactUsBinding

/**
 * Opened from the launcher, from notifications and from deep links. It routes to sign-in, home or
 * game code, based on view model events.
 */
class SplashActivity : AppCompatActivity() {

    private companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    private val viewModel: SplashViewModel by viewModels()
    private var binding: ContactUsBinding? = null

    private var updateAvailableDialog: UpdateAvailableDialog? = null
    private var updateRequiredDialog: UpdateRequiredDialog? = null
    private var premiumFeaturesDialog: PremiumFeaturesDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ContactUsBinding(this)
        updateAvailableDialog = UpdateAvailableDialog(this)
        updateRequiredDialog = UpdateRequiredDialog(this)
        premiumFeaturesDialog = PremiumFeaturesDialog(this)

        // All observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.showLoading.observeWith(this) {
            binding?.root?.isVisible = it
        }
        viewModel.openSignIn.observeWith(this) {
            SignInActivity.launch(this)
        }
        viewModel.openHome.observeWith(this) {
            HomeActivity.launch(this)
        }
        viewModel.scheduleMessaging.observeWith(this) {
            MessagingWorker.schedule(this)
        }
        viewModel.openHomeWithSubscription.observeWith(this) {
            HomeActivity.launch(this)
        }
        viewModel.openHomeDirectly.observeWith(this) {
            HomeActivity.launch(this)
        }
        viewModel.openGameCode.observeWith(this) {
            GameCodeActivity.launch(this, it)
        }
        viewModel.showForceUpdate.observeWith(this) {
            updateRequiredDialog?.show()
        }
        viewModel.showPremium.observeWith(this) {
            premiumFeaturesDialog?.show()
        }
        viewModel.showUpdate.observeWith(this) {
            updateAvailableDialog?.show()
        }

        // Dismissing the optional update prompt restarts the same loading that onResume runs.
        updateAvailableDialog?.onDismissAction = {
            viewModel.prepareLoading()
            viewModel.viewModelScope.launch { viewModel.loadBaseDataCoroutine().start() }
        }
        updateAvailableDialog?.onUpdateAction = {
            updateAvailableDialog?.dismiss()
        }
        // The activity finishes once the required-update dialog reports done.
        updateRequiredDialog?.onDone = {
            finish()
        }
        premiumFeaturesDialog?.onGetPremium = {
            SignInActivity.launch(this)
        }
        premiumFeaturesDialog?.onFeatures = {
            viewModel.prepareLoading()
            viewModel.viewModelScope.launch {
                viewModel.loadBaseDataCoroutine().start()
            }
        }
    }

    /**
     * Drops the objects created in onCreate. Every use goes through ?., so a late callback does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()

        binding = null
        updateAvailableDialog = null
        updateRequiredDialog = null
        premiumFeaturesDialog = null
    }

    /**
     * Replaces the stored intent so the next onStart reads the newest link data rather than the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Incremented on every resume, not only at cold start.
        val count = UserStore.preferences.getInt("count.of.app.opens", 0) + 1
        UserStore.preferences.edit().putInt("count.of.app.opens", count).apply()

        viewModel.prepareLoading()
        viewModel.viewModelScope.launch { viewModel.loadBaseDataCoroutine().start() }
    }

    override fun onStart() {
        super.onStart()

        val intent = intent
        // A resolved link goes to the view model. A failure, or no link data at all, falls back to
        // normal loading.
        val deepLinkSuccess: (String) -> Unit = { link ->
            viewModel.handleDeepLink(link)
        }
        val deepLinkError: () -> Unit = {
            viewModel.prepareLoading()
            viewModel.viewModelScope.launch { viewModel.loadBaseDataCoroutine().start() }
        }
        val deepLinkData = intent?.data
        // The link resolves asynchronously, so its listeners may fire after onResume has already
        // started loading. Null means the intent carried no data URI.
        val firebaseDynamicLinks = if (intent != null && deepLinkData != null) {
            FirebaseDynamicLinks
                .getInstance()
                .getDynamicLink(deepLinkData)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    deepLinkSuccess(DeepLinkRouter.openCodeUrl(pendingDynamicLinkData, deepLinkData))
                }
                .addOnFailureListener {
                    deepLinkError()
                }
        } else null

        // Reached on every launch without a data URI, including launches from the launcher and
        // from notifications.
        if (firebaseDynamicLinks == null) {
            Log.e(
                "DynamicLinks",
                "Firebase Dynamic Links handling failed with exception: intent data = NULL"
            )
            deepLinkError()
        }
    }
}
