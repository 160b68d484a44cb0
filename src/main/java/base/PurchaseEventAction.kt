package base

import app.billing2.BillingManager
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity
import com.android.billingclient.api.Purchase

/**
 * Hands a purchase found by a restore to the subscription manager, which checks it like a new one.
 */
class PurchaseEventAction(private val activity: SubscriptionActivity) : (Purchase) -> Unit {
    override fun invoke(purchase: Purchase) {
        (activity.billingManager as BillingManager).handlePurchase(purchase)
    }
}
