/*
 * Sets up each screen in onCreate and tears it down in onDestroy: once the layout is bound, dozens
 * of empty hooks run in a fixed order, so a subclass only overrides the steps it needs. System bar
 * sizes arrive from two sources (setTransparentSystemBars and the view model's insets) and both go
 * through dispatchInsets to the same seven inset hooks. Billing callbacks are routed to
 * baseViewModel, toasts come only from viewModel, and ads are observed on each distinct
 * BaseAdsViewModel among the three view model properties. The binding, the dialog and the
 * broadcast subscriber are the state that onDestroy cleans up.
 */
package base

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.observeScreenAds
import app.billing.BillingController
import app.billing.BillingListener
import app.broadcast.BroadcastSubscriber
import app.ui.ext.observeWith
import app.ui.ext.setTransparentSystemBars
import app.viewmodel.BaseAdsViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.billing.BaseBuyCoinsViewModel
import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.entity.purchase.PurchaseResultData

/**
 * Base of every screen: inflates [getLayoutResId] through data binding, hands the view model to the
 * binding as variable 1, then runs the screen's hooks in a fixed order (set up, then observe, then
 * subscribe to broadcasts). Every hook is a no-op here.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity(), BillingListener {

    /**
     * Assigned in onCreate right after super.onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * Whatever dialog a screen stores here is dismissed and cleared in onDestroy, so it closes
     * together with the screen.
     */
    var dialog: Dialog? = null

    /** Set by a screen before super.onCreate to receive the app's local broadcasts. */
    internal var broadcastSubscriber: BroadcastSubscriber? = null

    /**
     * The three form a chain: getLayoutResId falls back to layoutId, which falls back to
     * layoutRes. A screen must override one of them, because the default 0 is no layout resource
     * and inflating it fails.
     */
    open val layoutRes: Int get() = 0
    open val layoutId: Int get() = layoutRes
    open fun getLayoutResId(): Int = layoutId

    /**
     * viewModel is bound to the layout and supplies toasts and insets; baseViewModel receives the
     * billing callbacks; sharedViewModel is only checked for ads.
     */
    open val viewModel: BaseViewModel? get() = null
    open val baseViewModel: BaseViewModel? get() = null
    open val sharedViewModel: BaseViewModel? get() = null
    open val homeViewModel: ViewModel? get() = null
    open val billingManager: BillingController? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        // setVariable returns false when the layout declares no variable with id 1. A null
        // viewModel simply binds null.
        binding.setVariable(1, viewModel)
        // The lifecycle owner lets LiveData used in layout expressions refresh the views.
        // executePendingBindings applies them at once, so the hooks below see filled views.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // The hooks run in this exact order, so moving work from one hook into an earlier one
        // changes what is ready when it runs; for example, setupWindowInsets runs before toasts
        // and insets are observed.
        initHelpers()
        initFields()
        initControllers()
        initDialog()
        setupDialog()
        setupDialogs()
        setDialogCallbacks()
        setupWindowInsets()
        observeSize()
        setupHeader()
        setupDivider()
        setupMenuDivider()
        setupRecycler()
        setupRecyclerView()
        setupStatsList()
        setupOnboardingPager()
        initSkeletons()
        populateSkeletonIfEmpty()
        setupListeners()
        bindListeners()
        bindClickHandlers()
        setupClickListeners()
        setupInputHandlers()
        bindPlanCallbacks()
        bindPurchaseEvents()
        setupGameListener()
        setupEngineListener()
        // Only viewModel's toasts are observed. A message from baseViewModel or sharedViewModel is
        // shown only when that property returns the same object.
        observeToasts(viewModel)
        // MutableLiveData replays its last value to a new observer, so stored sizes reach the
        // inset hooks again after re-creation, as well as whatever setTransparentSystemBars
        // reports.
        viewModel?.insets?.observeWith(this) { (top, bottom) -> dispatchInsets(top, bottom) }
        // An ad asked for between screens (BaseAdsViewModel.showAds) is shown on this screen.
        listOfNotNull(viewModel, baseViewModel, sharedViewModel).filterIsInstance<BaseAdsViewModel>().distinct()
            .forEach { observeScreenAds(this, it) }
        observeViewModel()
        observeData()
        observeState()
        observeViewEvents()
        observeResultUpdates()
        observeLayoutChanges()
        observeAdResults()
        observeBroadcasts()
        subscribeBroadcasts()
        bindBroadcasts()
        registerReceivers()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        broadcastSubscriber?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }

    /** What [billingManager] reports goes to the screen's billing view model ([baseViewModel]). */
    override fun onProductsLoaded(products: List<Product>) {
        (baseViewModel as? BaseBuyCoinsViewModel)?.setProducts(products)
    }

    /**
     * showError hides the loading state and sends a non-blank message as a toast. That toast
     * appears only when baseViewModel is also viewModel (see observeToasts).
     */
    override fun onError(message: String) {
        baseViewModel?.showError(message)
    }

    /**
     * A baseViewModel that is not a BaseBuyCoinsViewModel drops products and purchase results
     * without notice.
     */
    override fun onPurchaseResult(result: PurchaseResultData) {
        (baseViewModel as? BaseBuyCoinsViewModel)?.onPurchaseResult(result)
    }

    /**
     * Both observers are tied to this activity's lifecycle. Because both sources are LiveEvents,
     * each message is shown once.
     */
    private fun observeToasts(model: BaseViewModel?) {
        model ?: return
        model.toastMessageEvent.observeWith(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        model.toastResIdEvent.observeWith(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    /** Lays the screen under the system bars and hands their sizes to the inset hooks. */
    open fun setupWindowInsets() {
        setTransparentSystemBars { top, bottom -> dispatchInsets(top, bottom) }
    }

    /** Hands the system bar sizes to the inset hooks, also when they come through the view model. */
    private fun dispatchInsets(top: Int, bottom: Int) {
            // Every hook gets the same two numbers: with top 63 and bottom 42,
            // setLogoAndButtonMargins receives logoMarginTop 63 and buttonMarginBottom 42.
            applyInsets(top, bottom)
            applyWindowInsets(top, bottom)
            applyPadding(top, bottom)
            applyThemeColors(top, bottom)
            setHeaderTitle(top, bottom)
            setLogoAndButtonMargins(top, bottom)
            setPreviewSize(top, bottom)
    }

    /**
     * Every hook body is empty, so an override need not call super.
     */
    open fun initHelpers() {}
    open fun initFields() {}
    open fun initControllers() {}
    open fun initDialog() {}
    open fun setupDialog() {}
    open fun setupDialogs() {}
    open fun setDialogCallbacks() {}
    open fun observeSize() {}
    open fun setupHeader() {}
    open fun setupDivider() {}
    open fun setupMenuDivider() {}
    open fun setupRecycler() {}
    open fun setupRecyclerView() {}
    open fun setupStatsList() {}
    open fun setupOnboardingPager() {}
    open fun initSkeletons() {}
    open fun populateSkeletonIfEmpty() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun bindClickHandlers() {}
    open fun setupClickListeners() {}
    open fun setupInputHandlers() {}
    open fun bindPlanCallbacks() {}
    open fun bindPurchaseEvents() {}
    open fun setupGameListener() {}
    open fun setupEngineListener() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun observeState() {}
    open fun observeViewEvents() {}
    open fun observeResultUpdates() {}
    open fun observeLayoutChanges() {}
    open fun observeAdResults() {}
    open fun observeBroadcasts() {}
    open fun subscribeBroadcasts() {}
    open fun bindBroadcasts() {}
    open fun registerReceivers() {}

    open fun applyInsets(top: Int, bottom: Int) {}
    open fun applyWindowInsets(top: Int, bottom: Int) {}
    open fun applyPadding(top: Int, bottom: Int) {}
    open fun applyThemeColors(statusColor: Int, navColor: Int) {}
    open fun setHeaderTitle(top: Int, bottom: Int) {}
    open fun setLogoAndButtonMargins(logoMarginTop: Int, buttonMarginBottom: Int) {}
    open fun setPreviewSize(top: Int, bottom: Int) {}

    /** Asks [launcher], an image picker (GetContent) that hands back the picked uri, for a photo. */
    open fun takePhotoFromCamera(launcher: ActivityResultLauncher<String>) = launcher.launch("image/*")
    open fun takePhotoFromGallery(launcher: ActivityResultLauncher<String>) = launcher.launch("image/*")
    open fun takePhotoFromCameraV2() {}
}
