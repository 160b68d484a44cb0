/*
 * Picks a billing controller in two steps: the stored mobile service type is read from preferences
 * by ordinal, then the billing type chooses the class, with IAP giving IapBillingController and
 * SUBSCRIPTION giving BillingManager for both service types.
 */
package app.billing

import app.billing2.BillingManager
import app.billing2.IapBillingController
import app.session.UserStore
import com.altarel.life.apps.enums.MobileServiceType

/**
 * Returns a billing controller for the stored mobile service type.
 */
object BillingControllerFactory {
fun createBillingController(billingType: BillingType): BillingController {
    // The stored int is used as an index into MobileServiceType.values(), and a missing key gives
    // 0, the first constant.
    val type = MobileServiceType.values()[UserStore.preferences.getInt("available.mobile.service", 0)]
    return when (type) {
        MobileServiceType.GMS -> when (billingType) {
            BillingType.IAP -> IapBillingController()
            BillingType.SUBSCRIPTION -> BillingManager()
        }

        MobileServiceType.HMS -> when (billingType) {
            BillingType.IAP -> IapBillingController()
            BillingType.SUBSCRIPTION -> BillingManager()
        }
    }
}
}
