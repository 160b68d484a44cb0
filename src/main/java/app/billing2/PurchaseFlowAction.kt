/*
 * Function object that launches a billing flow for skuDetails from the given activity when invoked
 * with an old SKU. An empty oldSku throws IllegalArgumentException, and nothing launches while the
 * manager has no billing client.
 */
package app.billing2

import android.text.TextUtils
import android.app.Activity
import c3.BillingFlowParams
import com.android.billingclient.api.SkuDetails

class PurchaseFlowAction(
    val skuDetails: SkuDetails,
    val billingManager: BillingManager,
    val listener: Activity
) : (String) -> Unit {

    override fun invoke(oldSku: String) {
        val params = BillingFlowParams.Builder()

        if (
            TextUtils.isEmpty(oldSku) &&
            TextUtils.isEmpty(null)
        ) throw IllegalArgumentException("Old SKU purchase token/id must be provided.")
        params.a = oldSku
        params.b = 0
        params.c = arrayListOf(this.skuDetails)
        billingManager.billingClient?.launchBillingFlow(listener, params.build())
    }
}
