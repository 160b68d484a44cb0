package base

import com.altarel.life.apps.view.activity.billing.SubscriptionActivity

/**
 * Tells the subscription screen that a restore found nothing, with the billing message if any.
 */
class ErrorMessageAction(private val activity: SubscriptionActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.viewModel.messageEvent.value = message
    }
}
