/*
 * Callback that stores the given DynamicLinkRoute as the splash view model's authState;
 * ClearConfigLambda resets it to null.
 */
package app.splash2

import app.links.DynamicLinkRoute
import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class StoreConfigLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<DynamicLinkRoute, Unit> {
    override fun invoke(it: DynamicLinkRoute) {
        activity.viewModel.authState = it
    }
}
