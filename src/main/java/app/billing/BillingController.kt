package app.billing

import android.app.Activity
import com.altarel.life.apps.entity.product.Product

/**
 * Base for billing backends; listener stays null until a caller assigns it.
 */
abstract class BillingController {
    var listener: BillingListener? = null

    abstract fun queryProducts()
    abstract fun startPurchaseFlow(activity: Activity, listener: BillingListener)
    abstract fun buyProduct(activity: Activity, product: Product)
}
