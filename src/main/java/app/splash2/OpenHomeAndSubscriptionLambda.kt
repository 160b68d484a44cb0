/*
 * Callback taking Unit that leaves the splash by launching HomeActivity and SubscriptionActivity
 * as one stack, building each intent from the runtime class of a new activity instance.
 */
package app.splash2

import android.content.Intent
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity
import com.altarel.life.apps.view.activity.home.HomeActivity
import kotlin.jvm.internal.Lambda

class OpenHomeAndSubscriptionLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        // Home goes on the back stack beneath the subscription screen
        arrayOf(
            HomeActivity(),
            SubscriptionActivity()
        ).map { Intent(activity, it::class.java) }.run {
            // startActivities launches the intents in array order, so SubscriptionActivity is on
            // top; null means no launch options.
            activity.startActivities(toTypedArray(), null)
            // Only the splash itself is finished here, not its whole affinity.
            activity.finish()
        }
    }
}
