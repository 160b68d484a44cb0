/*
 * Turns the store's subscription products into selectable plans, tracks the user's stored plan
 * against the one picked on screen, and verifies purchases with the server, exposing all UI state
 * as LiveData and LiveEvent streams. setProducts hands products to loadPlans, which builds the
 * plan list and currentPlan; onPurchaseResult passes store results to verifyPurchase. The JSON
 * user saved under "user" in UserStore.preferences is read in init, in loadPlans and after a
 * verified purchase, and its isPremium flag drives every visibility flag. A successful
 * verification marks the user premium, rebuilds plans, promotes pendingPlan to currentPlan and
 * recolors the plan button.
 */
package app.viewmodel.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import networking.NetworkResult
import networking.safeApiCall
import zd.VerifyAndBuyCall
import app.session.UserStore
import app.ui.ext.notifyUnit
import com.google.gson.Gson
import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.entity.purchase.PurchaseResultData
import com.altarel.life.apps.entity.request.VerifyAndBuySubscriptionRequest
import com.altarel.life.apps.entity.subscriptions.SubscriptionPlanWrapped
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.GameType
import com.altarel.life.apps.enums.SubscriptionOnboardingPage
import com.altarel.life.apps.enums.SubscriptionType
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.launch

class SubscriptionViewModel : BaseBuyCoinsViewModel() {
    val plans = LiveEvent<List<SubscriptionPlanWrapped>>()

    @JvmField
    var currentPlan: SubscriptionPlanWrapped? = null
    @JvmField
    var pendingPlan: SubscriptionPlanWrapped? = null
    val loadingEvent = LiveEvent<Unit>()
    @JvmField
    val purchasedProduct = LiveEvent<Product>()
    @JvmField
    val productPairEvent = LiveEvent<Pair<Product, Product>>()
    val onboardingPages = MutableLiveData<List<SubscriptionOnboardingPage>>()
    val premiumVisible = MutableLiveData<Boolean>()
    val premiumEnabled = MutableLiveData<Boolean>()
    val freeVisible = MutableLiveData<Boolean>()
    val annualVisible = MutableLiveData<Boolean>()
    val monthlyVisible = MutableLiveData<Boolean>()
    val lifetimeVisible = MutableLiveData<Boolean>()
    val planBackgroundColor = MutableLiveData<Int>()
    val planTextColor = MutableLiveData<Int>()
    val errorMessageRes = LiveEvent<Int>()
    @JvmField
    val backEvent = LiveEvent<Unit>()
    val navigateEvent = LiveEvent<Unit>()
    @JvmField
    val restoreEvent = LiveEvent<Unit>()
    @JvmField
    val closeEvent = LiveEvent<Unit>()
    val purchaseSuccessEvent = LiveEvent<Unit>()
    @JvmField
    val planSelectedEvent = LiveEvent<SubscriptionPlanWrapped>()
    val messageEvent = LiveEvent<String>()
    val openAppEvent = LiveEvent<String>()

    // The names the subscription screen reads these by.
    var selectedPlan: SubscriptionPlanWrapped?
        get() = pendingPlan
        set(value) {
            pendingPlan = value
        }
    /**
     * Each alias returns the very same LiveData object as its target, so a value set through
     * either name is seen by observers of both.
     */
    val upgradeNowVisible get() = monthlyVisible
    val changePlanVisible get() = annualVisible
    val cancelVisible get() = lifetimeVisible
    val termsEvent get() = backEvent
    val dialogEvent get() = messageEvent
    val buttonColor get() = planBackgroundColor
    val planColor get() = planTextColor
    val selectDifferentPlanEvent get() = restoreEvent
    val subscribedEvent get() = planSelectedEvent

    init {
        viewModelScope.launch {
            // Gson returns null for an empty string, so with no saved user isPremium falls back to
            // false.
            val user = Gson().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
            val isPremiumPlanPresent = user?.isPremium ?: false
            // A premium user sees the premium, annual and lifetime items with free and monthly
            // hidden; a non-premium user sees the reverse.
            onboardingPages.k(SubscriptionOnboardingPage.values().toList())
            premiumVisible.k(isPremiumPlanPresent)
            premiumEnabled.k(isPremiumPlanPresent)
            freeVisible.k(!isPremiumPlanPresent)
            annualVisible.k(isPremiumPlanPresent)
            monthlyVisible.k(!isPremiumPlanPresent)
            lifetimeVisible.k(isPremiumPlanPresent)
            planBackgroundColor.k(R.color.grey_light_2)
            planTextColor.k(R.color.main_black_op_50)
        }
    }

    /**
     * The products field is set before loadPlans because loadPlans reads it and does nothing until
     * it holds exactly three entries.
     */
    override fun setProducts(products: List<Product>) {
        this.products = products
        loadPlans()
    }

    override fun onPurchaseResult(data: PurchaseResultData) {
        verifyPurchase(data)
    }

    /**
     * Null when plan or its gameType is null, and then the comparison gives false.
     */
    fun isWerewolf(plan: SubscriptionPlanWrapped?) = plan?.gameType?.packageName == "com.altarel.life.apps.werewolf"

    fun updatePlanColors() {
        val curPlan = currentPlan
        val pendPlan = pendingPlan
        // Nothing is posted unless both plans are known, so the default grey set in init stays in
        // place until then.
        if (curPlan != null && pendPlan != null) {
            // Plans are compared by product id only. Same id gives grey on muted black, which is
            // the init default; any other id gives violet on white.
            val isSame = curPlan.product.productId == pendPlan.product.productId
            val bgColor = if (isSame) R.color.grey_light_2 else R.color.secondary_violet
            val textColor = if (isSame) R.color.main_black_op_50 else R.color.white
            planBackgroundColor.j(bgColor)
            planTextColor.j(textColor)
        }
    }

    /**
     * Another name for updatePlanColors.
     */
    fun updatePlanState() = updatePlanColors()

    fun loadPlans() {
        // Plans are built only once all three subscription products are loaded
        if (products.size == 3) {
            // Plans are added in the fixed order one month, annual, three month, whatever order
            // products arrive in; an id not found is skipped, so three products can still yield
            // fewer than three plans.
            val despicableMePlans = mutableListOf<SubscriptionPlanWrapped>()
            products.find { product ->
                product.productId == "rla.subscription.one.month"
            }?.let { product ->
                despicableMePlans.add(
                    SubscriptionPlanWrapped(
                        product = product,
                        type = SubscriptionType.ONE_MONTH,
                        gameType = GameType.values().first { gameType ->
                            gameType.packageName == "com.altarel.life.apps.werewolf"
                        }
                    )
                )
            }
            products.find { product ->
                product.productId == "rla.subscription.annual"
            }?.let { product ->
                despicableMePlans.add(
                    SubscriptionPlanWrapped(
                        product = product,
                        type = SubscriptionType.ANNUAL,
                        gameType = GameType.values().first { gameType ->
                            gameType.packageName == "com.altarel.life.apps.werewolf"
                        }
                    )
                )
            }
            products.find { product ->
                product.productId == "rla.subscription.three.month"
            }?.let { product ->
                despicableMePlans.add(
                    SubscriptionPlanWrapped(
                        product = product,
                        type = SubscriptionType.THREE_MONTH,
                        gameType = GameType.values().first { gameType ->
                            gameType.packageName == "com.altarel.life.apps.werewolf"
                        }
                    )
                )
            }
            // Published before currentPlan is worked out, so observers of plans may run while
            // currentPlan still holds its old value.
            plans.k(despicableMePlans)
            val user = Gson().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
            val userPlan = user?.plan
            // currentPlan changes only when a loaded product's id equals the stored plan id;
            // otherwise it keeps its previous value.
            products.find { product ->
                product.productId == userPlan?.planId
            }?.let { product ->
                val subscriptionType = SubscriptionType.values().find { v ->
                    v.planId == product.productId
                } ?: SubscriptionType.ANNUAL
                // An unknown or absent package name falls back to WEREWOLF.
                val gameType = GameType.values().find { v -> v.packageName == userPlan?.packageName } ?: GameType.WEREWOLF
                currentPlan = SubscriptionPlanWrapped(product, subscriptionType, gameType)
            }
        }
    }

    fun verifyPurchase(data: PurchaseResultData) {
        // The loading state is hidden only on the success branch; on an error, showError is called
        // instead.
        showLoading()
        viewModelScope.launch {
            when (val result = safeApiCall(VerifyAndBuyCall(VerifyAndBuySubscriptionRequest(data.purchaseToken, "com.altarel.life.apps.werewolf", data.productId)))) {
                is NetworkResult.Success -> {
                    val pair = result.data
                    hideLoading()
                    // With no entity in the response, only the loading state is hidden and no user
                    // or plan state changes.
                    pair?.entity?.let { subscription ->
                        UserStore.saveUser(UserStore.getUser()?.copy(isPremium = true))

                        UserStore.saveUser(UserStore.getUser()?.copy(plan = subscription.plan))
                        viewModelScope.launch {
                            // Re-reads the saved user so the visibility flags reflect the premium
                            // state saved just above.
                            val user = Gson().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
                            val isPremiumPlanPresent = user?.isPremium ?: false
                            onboardingPages.k(SubscriptionOnboardingPage.values().toList())
                            premiumVisible.k(isPremiumPlanPresent)
                            premiumEnabled.k(isPremiumPlanPresent)
                            freeVisible.k(!isPremiumPlanPresent)
                            annualVisible.k(isPremiumPlanPresent)
                            monthlyVisible.k(!isPremiumPlanPresent)
                            lifetimeVisible.k(isPremiumPlanPresent)
                            planBackgroundColor.k(R.color.grey_light_2)
                            planTextColor.k(R.color.main_black_op_50)
                        }
                        // Rebuilds plans and currentPlan from the stored plan id, but the next
                        // line overrides currentPlan with the plan picked on screen.
                        loadPlans()
                        currentPlan = pendingPlan
                        // With currentPlan now equal to pendingPlan, the ids match and the colors
                        // go back to grey on muted black, unless pendingPlan is null, in which
                        // case nothing is posted.
                        updatePlanColors()
                        // Fired last so observers see the user, plans and colors already updated.
                        purchaseSuccessEvent.notifyUnit()
                    }
                }

                is NetworkResult.Error -> {
                    showError(result.apiError.message)
                }
            }
        }
    }
}

/** MutableLiveData's setValue and postValue under the names this file calls them by. */
private fun <T> MutableLiveData<T>.k(value: T) = setValue(value)

/**
 * postValue hands the value to the main thread later; if several posts arrive before it runs, only
 * the last one is delivered.
 */
private fun <T> MutableLiveData<T>.j(value: T) = postValue(value)
