package app.billing

import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.entity.purchase.PurchaseResultData

/**
 * Receives a billing controller's results: the product list, error text and purchase outcome.
 */
interface BillingListener {
    fun onProductsLoaded(products: List<Product>)
    fun onError(message: String)
    fun onPurchaseResult(result: PurchaseResultData)

    /** [onError] under the name the subscription screen calls it by. */
    fun onBillingError(message: String) = onError(message)
}
