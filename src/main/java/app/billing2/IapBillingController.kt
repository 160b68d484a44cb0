package app.billing2

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/**
 * Sells the coin packs as in-app products. A bought pack is acknowledged and then handed to the
 * listener, whose server call credits the coins.
 */
class IapBillingController : billing.BillingManager() {
    private val skus = arrayListOf(
        "rla.coins.10",
        "rla.coins.20",
        "rla.coins.50",
        "rla.coins.100",
        "rla.coins.150",
        "rla.coins.300",
        "rla.coins.1000",
        "rla.coins.2000"
    )

    override fun getSkus(): List<String> = skus

    override fun getSkuType(): String = "inapp"

    override fun isProductSupported(): Boolean = billingClient?.isReady == true

    override fun handlePurchase(it: Purchase) {
        // A raw state of 4 is a pending payment: nothing is granted until it completes.
        if (it.c.optInt("purchaseState", 1) == 4) {
            Log.i("GMS IapBillingController", "Purchase is pending: $it")
            return
        }
        if (it.c.optBoolean("acknowledged", true)) {
            Log.i("GMS IapBillingController", "Purchase was already acknowledged: $it")
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
        billingClient?.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listener?.onPurchaseResult(toPurchaseResultData(it))
            } else {
                listener?.onError(billingResult.debugMessage)
            }
        }
    }
}
