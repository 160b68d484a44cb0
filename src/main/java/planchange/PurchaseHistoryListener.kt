/*
 * Checks the user's purchase history before a plan change and starts the change only for a plan
 * the user actually bought; otherwise it logs why the change was skipped.
 */
package planchange

import android.util.Log
import app.billing2.PurchaseFlowAction
import com.altarel.life.apps.entity.product.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener

/**
 * Starts the plan change once the purchase history shows the plan being replaced.
 */
class PurchaseHistoryListener(
    private val purchaseFlowAction: PurchaseFlowAction,
    private val currentProduct: Product
) : PurchaseHistoryResponseListener {

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, records: MutableList<PurchaseHistoryRecord>?) {
        // A record counts only if the call returned OK and a Purchase rebuilt from the record's
        // JSON and signature lists the product id among its skus. A null list of records is
        // treated as empty.
        val bought = billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            records.orEmpty().any { currentProduct.productId in Purchase(it.originalJson, it.signature).skus }
        if (bought) {
            // Passes the id of the plan being replaced, not of the new plan.
            purchaseFlowAction(currentProduct.productId)
        } else {
            // This runs both on a failed query and on an OK reply with no matching record, in
            // which case the debug message may say nothing useful.
            Log.w("GMS SubscriptionManager", "No purchase of ${currentProduct.productId} to change: ${billingResult.debugMessage}")
        }
    }
}
