package base

import app.ui.ext.notifyUnit
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity

/**
 * Asks the subscription screen to look up the purchases the account already holds.
 */
class RestorePurchasesAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.navigateEvent.notifyUnit()
}
