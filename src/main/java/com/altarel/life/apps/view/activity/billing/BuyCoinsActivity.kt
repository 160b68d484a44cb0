/*
 * Runs the coin-purchase screen: a list of coin packs comes from the view model, and skeleton rows
 * stand in for it while loading. Tapping a pack finds the matching billing product and stores it
 * in the view model, whose observer then starts an in-app purchase on the billing controller. The
 * controller is connected again on each resume. View-model events drive the rest: a successful
 * purchase loads a rewarded Unity ad, a failed one re-queries products, and coin updates are
 * broadcast locally. When the ad finishes, a coin credit request is built from stored configs and
 * handed to the view model.
 */
package com.altarel.life.apps.view.activity.billing

import app.adapters.CoinAdapter
import ads.ShowCallbacks
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity as BaseBindingActivity
import app.billing.BillingController
import app.billing.BillingControllerFactory
import app.billing.BillingType
import app.broadcast.BroadcastAction
import app.broadcast.BroadcastSubscriber
import app.broadcast.CoinsChangedEvent
import com.google.gson.Gson
import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.entity.coin.Coin
import com.altarel.life.apps.entity.config.Config
import com.altarel.life.apps.entity.request.BuyCoinsRequest
import com.altarel.life.apps.enums.PurchaseType
import com.altarel.life.apps.werewolf.R
import com.unity3d.ads.UnityAds
import app.databinding.CoinsPurchaseBinding
import app.ui.ext.createLoadingIndicator
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.populateIfEmpty
import app.ui.ext.setAllItemsExpanded
import app.ui.ext.setMargins
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.setupLinearLayoutWithDivider
import app.ui.ext.startActivityWithExtras
import holder.CoinViewHolder
import loading.LoadingIndicator
import skeleton.SkeletonBuilder
import utils.replaceWith
import kotlinx.coroutines.launch
import app.config.AppConstants as UserSession
import app.session.ConfigListType
import app.session.UserStore
import app.ads.AdLoadListener
import app.ads.AdPlacement
import app.viewmodel.billing.BaseBuyCoinsViewModel
import app.viewmodel.billing.BuyCoinsViewModel

/**
 * Acts as its own coin-click listener and ad callback target, and exposes its billing controller
 * and view model to the base activity through the two overridden getters.
 */
class BuyCoinsActivity : BaseBindingActivity<CoinsPurchaseBinding>(), CoinViewHolder.CoinClickListener, ShowCallbacks {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override val layoutId: Int = R.layout.activity_buy_coins
    override val viewModel: BuyCoinsViewModel by viewModels()

    /**
     * Created once per activity instance for in-app products. It is used only after connect in
     * onResume.
     */
    private val billingHelper: BillingController = BillingControllerFactory.createBillingController(BillingType.IAP)
    private val coinsAdapter: CoinAdapter = CoinAdapter(this)
    private val skeletons = mutableListOf<LoadingIndicator>()

    override fun setupWindowInsets() {
        // Inset values are handed to the view model rather than applied to views here.
        setTransparentSystemBars { top, bottom -> viewModel.updateInsets(top, bottom) }
    }

    override fun applyWindowInsets(top: Int, bottom: Int) {
        // The top inset pushes the header below the status bar, and the bottom inset lifts the
        // premium row and discount button above the navigation bar.
        binding.topHeader.setMargins(top = top)
        binding.premiumLL.setMargins(bottom = bottom)
        binding.getDiscountBtn.setMargins(bottom = bottom)
    }

    override fun setupHeader() {
        binding.topHeader.onLeftIconClick = { notifyUnit(viewModel.backEvent) }
    }

    override fun setupDivider() {
        binding.coinsRV.setupLinearLayoutWithDivider(coinsAdapter,R.drawable.ui_divider_black_op_4)
    }

    override fun populateSkeletonIfEmpty() {
        skeletons.populateIfEmpty {
            it.add(createLoadingIndicator(SkeletonBuilder(), binding.coinsRV, coinsAdapter, R.layout.skeleton_item_coin, 4))
        }
    }

    override fun observeViewModel() {
        viewModel.coins.observeWith(this) {
            // The whole list is replaced, so every row is redrawn on each emission.
            coinsAdapter.items.replaceWith(it)
            coinsAdapter.notifyDataSetChanged()
        }
        viewModel.backEvent.observeWith(this) { onBackPressed() }
        viewModel.coinsText.observeWith(this) { binding.countOfCoinsTV.text = it }
        // Purchases start here, not in onCoinClick, so setting productSelected from anywhere
        // launches the billing flow.
        viewModel.productSelected.observeWith(this) { billingHelper.buyProduct(this,it)}
        viewModel.loading.observeWith(this) { skeletons.setAllItemsExpanded(it) }
        viewModel.dismissEvent.observeWith(this) { startActivityWithExtras(SubscriptionActivity()) }
        viewModel.purchaseSucceeded.observeWith(this) {
            val placement = AdPlacement.REWARDED_VIDEO
            // This activity is passed both as the context and as the ShowCallbacks target, so the
            // ad's started, failed and completed calls come back to the methods below.
            UnityAds.load(placement.placementId, AdLoadListener(this, placement, this))
        }
        viewModel.premiumStatus.observeWith(this) { binding.premiumLL.isVisible = it }
        viewModel.discountVisible.observeWith(this) { binding.getDiscountBtn.isVisible = it }
        viewModel.purchaseFailed.observeWith(this) { billingHelper.queryProducts() }
        viewModel.coinsUpdated.observeWith(this) {
            val action = BroadcastAction.BR_TOTAL_COUNT_OF_COINS_CHANGED
            val payload = CoinsChangedEvent()
            // The action key serves as both the intent action and the extra name.
            val intent = Intent(action.key)
            intent.putExtra(action.key, payload)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    override fun bindBroadcasts() {
        super.bindBroadcasts()
        // Premium changes broadcast elsewhere reach the view model, which drives premiumLL
        // visibility.
        broadcastSubscriber?.subscribe(arrayOf(BroadcastAction.BR_USER_PREMIUM_STATUS_CHANGED)) { viewModel.updatePremiumStatus(it) }
    }

    override val billingManager: BillingController get() = billingHelper

    override val baseViewModel: BaseBuyCoinsViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate. bindBroadcasts reaches it through a safe call, so a null
        // subscriber would skip the premium subscription without error.
        broadcastSubscriber = BroadcastSubscriber(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        billingHelper.connect(this, this)
        super.onResume()
    }

    override fun onCoinClick(coin: Coin) {
        // A coin whose productId matches no loaded product is ignored.
        val product = viewModel.products.firstOrNull { it.productId == coin.productId }
        if (product != null) {
            viewModel.productSelected.value = product
        }
    }

    override fun onAdStarted() = RealLifeApps.pauseMusic()
    override fun onAdFailed() {
        // Music paused in onAdStarted is resumed here as well as after completion.
        viewModel.showToast(R.string.toast_cant_init_unity_ads)
        RealLifeApps.resumeMusic()
    }

    override fun onAdCompleted() {
        // Credits the coins configured under "AD_COMPENSATION", one coin when no config is stored
        val configs: List<Config>? = Gson().fromJson(UserStore.preferences.getString("configs", ""), ConfigListType().type)
        // An empty stored string makes Gson return null, so the count falls back to 1. A list
        // without an AD_COMPENSATION entry gives 1 as well.
        val countOfCoins = configs?.firstOrNull { it.field == "AD_COMPENSATION" }?.countOfCoins ?: 1
        val request = BuyCoinsRequest(UserSession.primaryKey, countOfCoins, PurchaseType.AD_CREDIT)
        viewModel.showLoading()
        // buyCoins runs in the view model's scope, so the request outlives this activity if it is
        // destroyed first.
        viewModel.viewModelScope.launch { viewModel.buyCoins(request) }
        RealLifeApps.resumeMusic()
    }
}

/** The get-discount button, which the binding keeps as buyButton. */
private val CoinsPurchaseBinding.getDiscountBtn get() = buyButton
