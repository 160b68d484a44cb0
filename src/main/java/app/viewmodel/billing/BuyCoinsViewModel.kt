/*
 * Drives the coin shop screen. It reads the stored user JSON to decide ad visibility, premium
 * state and the balance label, turns products into coin rows, and credits coins in one of two
 * ways: by verifying a store purchase, or by reporting a watched rewarded ad to the server. Both
 * credit paths end in updateBalance, which rewrites the stored user's coin total and refreshes the
 * label. A PremiumStatusEvent broadcast reruns the same setup as construction, so the screen
 * follows premium changes without being rebuilt. UI state leaves through LiveData and LiveEvent
 * fields that the view observes.
 */
package app.viewmodel.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.broadcast.BroadcastPayload
import app.broadcast.PremiumStatusEvent
import app.config.AppConstants
import app.livedata.LiveEvent
import app.mapper.toCoins
import networking.NetworkResult
import prefs.PreferencesUtil
import zd.notifyAdCounter
import zd.verifyCoinPurchase
import app.session.UserStore
import app.ui.ext.notifyUnit
import com.altarel.life.apps.entity.balance.Balance
import com.altarel.life.apps.entity.coin.Coin
import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.entity.purchase.PurchaseResultData
import com.altarel.life.apps.entity.request.AdCounterRequest
import com.altarel.life.apps.entity.request.BuyCoinsRequest
import com.altarel.life.apps.entity.request.VerifyAndBuyCoinsRequest
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.AdType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.gson.Gson as i_2

class BuyCoinsViewModel : BaseBuyCoinsViewModel() {

    /**
     * Coin rows built from products. The list stays empty until setProducts runs, because setupUI
     * at construction maps the still-empty product list.
     */
    val coins = MutableLiveData<List<Coin>>()
    /**
     * Balance label: the plain count up to 999, otherwise thousands with one decimal and a K
     * suffix, as built in setupUI and updateBalance.
     */
    val coinsText = MutableLiveData<String>()
    @JvmField
    val dismissEvent = LiveEvent<Unit>()
    val showAdsEvent = LiveEvent<Boolean>()
    val premiumStatus = LiveEvent<Boolean>()
    val productSelected = LiveEvent<Product>()
    @JvmField
    val purchaseSucceeded = LiveEvent<Unit>()
    @JvmField
    val purchaseFailed = LiveEvent<Unit>()
    val coinsUpdated = LiveEvent<Unit>()
    val backEvent = LiveEvent<Unit>()
    val loading = LiveEvent<Boolean>()

    /** The get-discount button shows for the users who see ads. */
    val discountVisible get() = showAdsEvent

    /**
     * Runs at construction, so ads, premium and balance state are filled from the stored user
     * before any product arrives.
     */
    init {
        setupUI()
    }

    override fun onBroadcast(payload: BroadcastPayload) {
        super.onBroadcast(payload)
        when (payload) {
            is PremiumStatusEvent -> setupUI()
        }
    }

    override fun setProducts(products: List<Product>) {
        super.setProducts(products)
        // The loading state is cleared two seconds after products arrive, independent of when the
        // rows are drawn.
        dismissAfter(2000)
        coins.value = products.toCoins()
    }

    override fun onPurchaseResult(response: PurchaseResultData){
        showLoading()
        viewModelScope.launch {
            // Maps the store product id to the coin count sent for verification, e.g. rla.coins.50
            // gives 50; any id not listed gives 0.
            val coinsCount =  when(response.productId){
                "rla.coins.10" -> 10
                "rla.coins.20" -> 20
                "rla.coins.50" -> 50
                "rla.coins.100" -> 100
                "rla.coins.150" -> 150
                "rla.coins.300" -> 300
                "rla.coins.1000" -> 1000
                "rla.coins.2000" -> 2000
                else -> 0
            }
            val verify = VerifyAndBuyCoinsRequest(AppConstants.primaryKey,coinsCount,response.purchaseToken,"com.example.werewolf",response.productId)
            // Only success credits coins and hides loading via updateBalance; an error is passed
            // to showError.
            when (val response = verifyCoinPurchase(verify)) {
                is NetworkResult.Success ->{
                    updateBalance(response.data)
                }
                is NetworkResult.Error -> showError(response.apiError.message)
            }
        }
    }

    fun onUnityAdsCompleted(request: BuyCoinsRequest) {
        viewModelScope.launch {
            // The ad counter below is reported after this call whatever its result, so a failed
            // credit still counts the rewarded view.
            when (val response = zd.buyCoins(request)) {
                is NetworkResult.Success -> updateBalance(response.data)
                is NetworkResult.Error -> showError(response.apiError.message)
            }
            val counter = AdCounterRequest(
                type = AdType.REWARDED.type
            )
            when (val nRes = notifyAdCounter(counter)) {
                is NetworkResult.Success -> {
                }
                is NetworkResult.Error -> showError(nRes.apiError.message)
            }

        }
    }

    /** Credits the coins of a watched ad. */
    fun buyCoins(request: BuyCoinsRequest) = onUnityAdsCompleted(request)

    /**
     * Reuses onBroadcast, so passing a PremiumStatusEvent reruns setupUI, while any other payload
     * goes only to the base handling.
     */
    internal fun updatePremiumStatus(payload: BroadcastPayload) = onBroadcast(payload)

    private fun setupUI(){
        viewModelScope.launch {
            // If no user parses from the stored JSON, the user counts as non-premium with zero
            // coins, so ads show.
            val user = i_2().b(UserStore.preferences.getString("user",""), User::class.java)
            showAdsEvent.value = !(user?.isPremium ?: false)
            premiumStatus.value = user?.isPremium == true
            (user?.totalCoin ?: 0).apply {
                // Example: 1234 drops its last two digits to 1200, giving 1.2 and "1.2K"; 2050
                // gives 2.0, formatted "2.0K" and trimmed to "2K". Cutting to hundreds first keeps
                // %.1f from rounding up, and the comma swap covers locales that format with a
                // decimal comma.
                coinsText.value = if (this <= 999) {
                    toString()
                } else {
                    "%.1fK".format((this - (this % 100)) / 1000F)
                        .replace(",", ".")
                        .replace(".0", "")
                }
            }
            coins.value = products.toCoins()
        }

    }

    /** Ends the loading rows once [millis] have passed. */
    private fun dismissAfter(millis: Long) {
        viewModelScope.launch {
            delay(millis)
            loading.value = false
        }
    }

    /**
     * The stored user is rewritten before the label, so a later setupUI reads the new total;
     * postValue lets the label be set from any thread. A null response or entity skips everything
     * but hiding loading.
     */
    private fun updateBalance(respons: EntityResponse<Balance>?){
        hideLoading()
        (respons?.entity as Balance?)?.apply {
            val user = i_2().b(UserStore.preferences.getString("user",""), User::class.java)
            PreferencesUtil.saveObject(
                user?.copy(totalCoin = totalCoin),
               UserStore.preferences.edit(),
                "user"
            )
            coinsText.postValue(if (totalCoin <= 999) {
                totalCoin.toString()
            } else {
                "%.1fK".format((totalCoin - (totalCoin % 100)) / 1000F)
                    .replace(",", ".")
                    .replace(".0", "")
            })

            notifyUnit(coinsUpdated)
        }
    }

}

/** Gson's fromJson under the name this file calls it by. */
private fun <T> i_2.b(json: String?, classOfT: Class<T>): T? = fromJson(json, classOfT)
