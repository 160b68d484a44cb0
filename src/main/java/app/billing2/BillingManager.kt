/*
 * Manages subscription billing over three subscription SKUs of type "subs". handlePurchase drops a
 * purchase whose signature does not verify. For an unacknowledged purchase it sends an
 * acknowledgement through BillingClientImpl, reports early exits via BoundCallback, then passes
 * the purchase result to the listener. Purchases already acknowledged go to queryServer, which
 * only logs entitlement messages.
 */
package app.billing2

import android.util.Log
import app.callbacks.BoundCallback
import app.callbacks.SignatureVerifier
import c3.AcknowledgePurchaseParams
import android.text.TextUtils
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import java.io.IOException

/**
 * Exposes a selection of products for sale to the customer
 */
class BillingManager : billing.BillingManager() {
    private val skus = arrayListOf(
        "rla.subscription.one.month",
        "rla.subscription.three.month",
        "rla.subscription.annual"
    )

    override fun getSkus(): List<String> = skus

    override fun getSkuType(): String = "subs"

    override fun isProductSupported(): Boolean {
        val billingClient = billingClient
        // With no billing client the code stays null, which counts as unsupported.
        val responseCode: Int? = if (billingClient != null) {
            val client = billingClient as BillingClientImpl
            (if (!client.isReady) c3.p_2.m else if (client.h) c3.p_2.l else c3.p_2.h).a
        } else null

        // Logs a warning both for a missing client and for any non-zero code.
        if (responseCode == null || responseCode != 0)
            Log.w("GMS SubscriptionManager", "areSubscriptionsSupported() got an error response: ${responseCode}")

        // Only a response code of exactly 0 means supported.
        return responseCode != null && responseCode == 0
    }

    override fun handlePurchase(purchase: Purchase) {
        Log.d("GooglePlayBillingManage", "handleNonConsumedPurchase")
        // Starts false, so an IOException during verification reports onError and then treats the
        // purchase as invalid.
        var purchaseValid = false
        try {
            purchaseValid = SignatureVerifier.verifyPurchase(
                "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                purchase.originalJson,
                purchase.signature
            )
        } catch (e: IOException) {
            Log.e("GooglePlayBillingManage", "Got an exception trying to validate a purchase: $e")
            listener?.onError("Got an exception trying to validate a purchase")
        }

        if (!purchaseValid) {
            Log.i("GooglePlayBillingManage", "Got a purchase: $purchase; but signature is bad. Skipping...")
        } else {
            Log.d("GooglePlayBillingManage", "Got a verified purchase: $purchase")

            // A missing "acknowledged" field defaults to true, so such purchases take the
            // queryServer branch rather than being acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val billingClient = this.billingClient
                if (billingClient != null) {
                    // A null purchase token throws IllegalArgumentException before any
                    // acknowledgement is attempted.
                    val purchaseToken = purchase.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    val params = AcknowledgePurchaseParams()
                    params.a = purchaseToken
                    val listener = BoundCallback(
                        this,
                        purchase
                    )
                    val client = billingClient as BillingClientImpl

                    // Each early exit hands a fixed result to logAcknowledgement instead of
                    // sending the request; a null return from g reports client.f() the same way.
                    if (!client.isReady) listener.logAcknowledgement(c3.p_2.m)
                    else if (TextUtils.isEmpty(params.a)) {
                        t6.a_2.f(
                            "BillingClient",
                            "Please provide a valid purchase token."
                        )
                        listener.logAcknowledgement(c3.p_2.j)
                    } else if (!client.m) {
                        listener.logAcknowledgement(c3.p_2.b)
                    } else if (client.g(
                            c3.w_2(
                                client,
                                params,
                                listener
                            ),
                            30000L,
                            c3.v_2(
                                listener,
                                0
                            ),
                            client.d()
                        ) == null
                    ) listener.logAcknowledgement(client.f())
                }

                Log.i(
                    "GooglePlayBillingManage",
                    "Saving token to server, giving user access"
                )
                // This listener is the manager's own field, not the local BoundCallback, whose
                // scope ends with the billingClient block. It is called even when no client was
                // available to acknowledge.
                listener?.onPurchaseResult(toPurchaseResultData(purchase))
            } else {
                Log.i(
                    "GooglePlayBillingManage",
                    "Querying server for product details"
                )
                queryServer(purchase)
            }
        }
    }

    private fun queryServer(purchase: Purchase) {
        Log.i(
            "GooglePlayBillingManage",
            "Querying server for product details"
        )

        if (System.currentTimeMillis() + 10L > System.currentTimeMillis()) {
            Log.i("GooglePlayBillingManage", "Granting user entitlement")

            // A purchase whose autoRenewing field is missing or false gets the resignup message.
            if (!purchase.c.optBoolean("autoRenewing", false)) {
                Log.i(
                    "GooglePlayBillingManage",
                    "Attempting to get user to resignup"
                )
            }

            // A raw state of 4 maps to pending (2), anything else to purchased (1).
            val purchaseState = if (purchase.c.optInt("purchaseState", 1) == 4) 2 else 1
            if (purchaseState == 0) {
                Log.i(
                    "GooglePlayBillingManage",
                    "Payment state is bad. Sending user to subscription center"
                )
            }
        } else {
            Log.i("GooglePlayBillingManage", "Disabling user's entitlement.")
        }
    }
}
