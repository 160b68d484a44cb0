/*
 * Home screen activity that binds HomeViewModel's LiveData to views, screen navigation and a
 * force-close ad dialog. Two broadcasts are forwarded to the view model, which posts user name,
 * avatar, coin text, sounds and navigation events back to the observers set up here. On resume, a
 * stored preference flag together with shouldShowAds() decides whether showForceCloseDialog fires.
 * The dialog's two actions either request an ad or open the subscription screen and clear both ad
 * flags. The broadcast subscriber must be assigned before super.onCreate runs.
 */
package com.altarel.life.apps.view.activity.home

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import com.amazonaws.mobile.client.AWSMobileClient
import com.bumptech.glide.Glide
import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.enums.WatchAdsType
import com.altarel.life.apps.view.activity.billing.BuyCoinsActivity
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity
import com.altarel.life.apps.view.activity.game.EnterGameCodeActivity
import com.altarel.life.apps.view.activity.game.GameOptionsActivity
import com.altarel.life.apps.view.activity.profile.ProfileActivity
import com.altarel.life.apps.werewolf.R
import base.BaseActivity
import app.broadcast.BroadcastAction
import app.broadcast.BroadcastSubscriber
import app.databinding.CoinsBindingBase
import app.dialog.ForceCloseDialog
import app.dialog.SubscribedPrimaryListener as GetPremiumClickListener
import app.dialog.SubscriptionConfirmListener as WatchAdClickListener
import prefs.setBoolean as putBoolean
import app.report.AwsClientCallback
import app.report.GameReportUploader
import app.session.UserStore
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnSingleClick
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityWithExtras
import app.util.AppUtils
import app.viewmodel.BaseAdsViewModel
import home.viewmodel.HomeViewModel

class HomeActivity : BaseActivity<CoinsBindingBase>() {

    override val layoutId: Int
        get() = R.layout.activity_home

    /**
     * One activity-scoped instance; baseViewModel and homeViewModel below both return this same
     * object.
     */
    override val viewModel: HomeViewModel by viewModels()

    override val baseViewModel: BaseAdsViewModel
        get() = viewModel

    override val homeViewModel: HomeViewModel
        get() = viewModel

    /**
     * Null until initDialog and again after onDestroy; every use goes through a safe call, so
     * dialog work done while it is null is skipped.
     */
    private var adsDialog: ForceCloseDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The subscriber has to exist before the base class registers it
        broadcastSubscriber = BroadcastSubscriber(this)
        super.onCreate(savedInstanceState)
    }

    override fun observeBroadcasts() {
        super.observeBroadcasts()
        // Both actions hand their payload unchanged to homeViewModel.onEvent; the super call keeps
        // whatever the base class subscribes.
        broadcastSubscriber?.subscribe(BroadcastAction.BR_REFRESH_USER_INFO, BroadcastAction.BR_TOTAL_COUNT_OF_COINS_CHANGED) { payload ->
            homeViewModel.onEvent(payload)
        }
    }

    /**
     * The values arriving as statusColor and navColor are applied as margins: top on the logo and
     * avatar, bottom on the host button.
     */
    override fun applyThemeColors(statusColor: Int, navColor: Int) {
        binding.logoIV.setMargins(top = statusColor)
        binding.avatarIV.setMargins(top = statusColor)
        binding.hostGameBtn.setMargins(bottom = navColor)
    }

    override fun observeAdResults() {
        // Both values from the transparent-bars callback go to updateSystemBars unchanged.
        setTransparentSystemBars { statusColor, navColor ->
            homeViewModel.updateSystemBars(statusColor, navColor)
        }
    }

    override fun setDialogCallbacks() {
        // Accepting requests an ad with the ADS_AFTER_FORCE_CLOSE_APP type.
        adsDialog?.onPositiveAction = { viewModel.showAds(WatchAdsType.ADS_AFTER_FORCE_CLOSE_APP) }
        // Declining fires openSubscription and sets both ad flags to false, so later onResume
        // checks no longer reopen the dialog.
        adsDialog?.onNegativeAction = {
            viewModel.openSubscription.notifyUnit()
            UserStore.preferences.putBoolean("is.need.show.ads", false)
            UserStore.preferences.putBoolean("is.ads.force.skipped", false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.userName.observeWith(this) { name -> binding.subtitleTV.text = name }

        viewModel.avatarUrl.observeWith(this) { avatar ->
            AppUtils.loadRoundedImage(
                glide = Glide.with(binding.avatarIV.context),
                url = avatar,
                imageView = binding.avatarIV,
                5,
                placeholder = R.drawable.bg_rectangle_rounded_5_main_violet_op_5
            )
        }
        viewModel.playSoundRes.observeWith(this) { soundResId ->
            RealLifeApps.playSound(applicationContext, soundResId, true)
        }
        viewModel.coinText.observeWith(this) { coinValue -> binding.countOfCoinsTV.text = coinValue }
        // The force-out flag is set before prepareReport runs, then the AWS client is initialized
        // with a callback holding this activity.
        viewModel.closeApp.observeWith(this) {
            val context: Context = this
            GameReportUploader.isAfterForceOut = true
            GameReportUploader.log("Sending report after force out...")
            GameReportUploader.prepareReport(context)
            AWSMobileClient.getInstance().initialize(context.applicationContext, AwsClientCallback(context))
        }
        // Each navigation event starts its screen; openSubscription is also fired by the dialog's
        // negative action.
        viewModel.openProfile.observeWith(this) { startActivityWithExtras<ProfileActivity>() }
        viewModel.openShop.observeWith(this) { startActivityWithExtras<BuyCoinsActivity>() }
        viewModel.openJoinGame.observeWith(this) { startActivityWithExtras<EnterGameCodeActivity>() }
        viewModel.openHostGame.observeWith(this) { startActivityWithExtras<GameOptionsActivity>() }
        viewModel.openSubscription.observeWith(this) { startActivityWithExtras<SubscriptionActivity>() }
        // Ignored while adsDialog is null; the click listeners are attached again on every show.
        viewModel.showForceCloseDialog.observeWith(this) {
            adsDialog?.let { forceCloseDialog ->
                // Reuse the existing dialog, or create it on first use
                forceCloseDialog.dialog?.show()
                    ?: forceCloseDialog.createDialog().also { forceCloseDialog.dialog = it }.show()
                // Back presses and outside taps cannot dismiss it, leaving only the two buttons.
                forceCloseDialog.dialog?.setCancelable(false)
                forceCloseDialog.dialog?.setCanceledOnTouchOutside(false)
                forceCloseDialog.binding.watchAdTV.setOnSingleClick(WatchAdClickListener(forceCloseDialog))
                forceCloseDialog.binding.getPremiumTV.setOnSingleClick(GetPremiumClickListener(forceCloseDialog))
            }
        }
    }

    override fun initDialog() {
        super.initDialog()
        adsDialog = ForceCloseDialog(this)
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.run {
            // Example: flag true and shouldShowAds() true posts Unit and the dialog appears; flag
            // false does nothing. This runs on every resume, so the dialog returns after other
            // screens until the flag is cleared.
            val isForceSkipped = UserStore.preferences.getBoolean("is.ads.force.skipped", false)
            if (isForceSkipped && shouldShowAds()) {
                showForceCloseDialog.value = Unit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; any later show event finds null and does nothing.
        adsDialog = null
    }
}
