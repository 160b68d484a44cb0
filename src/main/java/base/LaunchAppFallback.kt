package base

import android.content.Intent
import android.net.Uri
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity

/**
 * Opens the store page of the app the user subscribed with, when that app can't be launched.
 */
class LaunchAppFallback(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke() {
        val packageName = activity.viewModel.openAppEvent.value ?: return
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}
