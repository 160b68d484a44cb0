/*
 * Connects to Google Play Billing and turns its callbacks into calls on the controller's listener.
 * startPurchaseFlow builds the BillingClient and starts the connection. onBillingSetupFinished
 * then queries details for the subclass's SKUs and delivers them as Product objects, or reports an
 * error message. buyProduct opens the store's purchase screen for one of those products, and the
 * outcome returns through onPurchasesUpdated, which hands each purchase to the subclass's
 * handlePurchase. Subclasses decide which SKUs and type to query and what a completed purchase
 * does, and toPurchaseResultData converts a purchase for the listener.
 */
package billing

import android.app.Activity
import android.util.Log
import app.billing.BillingController
import app.billing.BillingListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.entity.purchase.PurchaseResultData
import com.altarel.life.apps.enums.MobileServiceType

private const val TAG = "GooglePlayBillingManage"

/**
 * Handles the interactions with Play Store (via Billing library) and
 * maintains the connection to it through BillingClient
 */
 abstract class BillingManager : BillingController(), BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Null until startPurchaseFlow builds it; every use goes through ?., so calls made before then
     * do nothing.
     */
    var billingClient: BillingClient? = null

    // Called once the connection to the Billing service has been set up
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // Only a successful setup queries products; every other code sends a message to the
            // listener and logs it.
            BillingClient.BillingResponseCode.OK -> {
                Log.d(TAG, "Setup successful. Querying inventory.")
                if (isProductSupported()) {
                    val params = SkuDetailsParams.newBuilder()
                        .setSkusList(getSkus())
                        .setType(getSkuType())
                    // Success here is judged by the list alone: a null or empty list reports an
                    // error, and the result code is not read. Each Product keeps its SkuDetails,
                    // which buyProduct later needs.
                    billingClient?.querySkuDetailsAsync(
                        params.build()
                    ) { code: BillingResult?, detailsList: MutableList<SkuDetails>? ->
                        if(detailsList?.isNotEmpty() == true){
                            listener?.onProductsLoaded(detailsList.map { Product(it.sku, it.priceAmountMicros, it.priceCurrencyCode, it.title, it) })
                        }else{
                            listener?.onError("Error getting products")

                        }
                    }
                } else {
                    Log.i(TAG, "Skipped product purchases query since they are not supported")
                    listener?.onError("Product purchases are not supported");
                }
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                val errorMessage = "Billing is currently unavailable."
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                val errorMessage = ""
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                val errorMessage = "Billing feature is not supported by your device."
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                val errorMessage = "Requested product is not available for purchase."
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                val errorMessage = "Developer Billing Error.  Please contact support"
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
            BillingClient.BillingResponseCode.ERROR -> {
                val errorMessage = "Fatal Billing Error.  Please contact support"
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
           else-> {
                val errorMessage = ""
                listener?.onError(errorMessage);
                Log.i(TAG, errorMessage)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.v(TAG, "onPurchasesUpdated() responseCode : ${billingResult.responseCode}")
        when(billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with no purchase list does nothing.
                if (purchases != null) {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                }
            }
            // A cancel reaches the listener through onError like any failure.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                val message = "User cancelled the purchase flow"
                listener?.onError(message)
                Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
            }
            else -> {
                val message = "onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}"
                listener?.onError(message)
                Log.w(TAG, message)
            }
        }
    }

    /**
     * Subclasses supply the SKU ids and type for the setup query, whether products are supported
     * at all, and what to do with each purchase the store reports.
     */
    abstract fun handlePurchase(it: Purchase)
    abstract fun isProductSupported(): Boolean
    abstract fun getSkuType() :String
    abstract fun getSkus() :List<String>

     /**
      * Clears the listener and ends the connection. Because startPurchaseFlow acts only when the
      * listener is null, the next call to it builds a new client and connects again.
      */
     override fun queryProducts() {
         listener = null
        billingClient?.endConnection()
    }

    /**
     * Guarded by the listener: while one is set, further calls are ignored. The listener is stored
     * before connecting so setup callbacks can reach it. This object is registered both for
     * purchase updates and for connection state.
     */
    override fun startPurchaseFlow(activity: Activity,listener: BillingListener){
        if(this.listener == null) {
            this.listener = listener
                Log.d(TAG, "Creating Billing client.")
                billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build()

                Log.d(TAG, "Starting setup.")
                // Start setup. This is asynchronous and the specified listener will be called
                // once setup completes.
                // It also specifies a listener that will receive purchase updates.
                billingClient?.startConnection(this)
        }
    }

    /**
     * The product must carry SkuDetails, which holds for products from the setup query; otherwise
     * !! throws. The result comes back through onPurchasesUpdated, not from this call.
     */
    override fun buyProduct(activity: Activity, product: Product){
        // Invoke the billing UI flow to purchase an item:
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetailsList(arrayListOf(product.skuDetails!!))
            .build()

        billingClient?.launchBillingFlow(activity, flowParams)
    }



    /**
     * Uses the first SKU of the purchase, or an empty id when it has none, and marks the purchase
     * as coming from GMS.
     */
    fun toPurchaseResultData(purchase: Purchase):PurchaseResultData{
        return  PurchaseResultData(
            purchaseToken = purchase.purchaseToken,
            productId = purchase.skus.getOrElse(0) { "" },
            mobileServiceType = MobileServiceType.GMS,
            packageName = purchase.packageName
        )
    }

    /**
     * Reports the loss, then reconnects at once with this object. A successful reconnect runs
     * onBillingSetupFinished again and so queries products again.
     */
    override fun onBillingServiceDisconnected() {
        Log.e(TAG, "Billing service was disconnected")
        listener?.onError("Billing service was disconnected");
        billingClient?.startConnection(this)
    }
}
