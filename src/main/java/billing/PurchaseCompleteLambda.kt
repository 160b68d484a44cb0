/*
 * Invoking it converts the held purchase via the manager and passes it to the manager's listener,
 * if one is set.
 */
package billing

import com.android.billingclient.api.Purchase
import kotlin.jvm.functions.Function0

internal class PurchaseCompleteLambda(val manager: BillingManager,val purchase: Purchase):Function0<Unit> {
    override fun invoke(): Unit  {
        manager.listener?.onPurchaseResult(manager.toPurchaseResultData(purchase))
    }
}
