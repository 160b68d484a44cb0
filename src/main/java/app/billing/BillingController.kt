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

    /** [startPurchaseFlow] under the name the coin shop calls it by. */
    fun connect(activity: Activity, listener: BillingListener) = startPurchaseFlow(activity, listener)
}
