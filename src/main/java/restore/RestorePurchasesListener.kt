package restore

import app.billing2.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Result of the restore lookup: each purchase of one of the manager's plans goes to
 * [onPurchase]; when there is none, or the lookup failed, [onNothingToRestore] gets the message.
 */
class RestorePurchasesListener(
    private val billingManager: BillingManager,
    private val onPurchase: (Purchase) -> Unit,
    private val onNothingToRestore: (String) -> Unit
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        val owned = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.filter { purchase -> purchase.skus.any { it in billingManager.getSkus() } }
        } else emptyList()
        if (owned.isEmpty()) {
            onNothingToRestore(billingResult.debugMessage)
        } else {
            owned.forEach(onPurchase)
        }
    }
}
