/*
 * Zero-argument callback that clears the splash view model's authState by setting it to null.
 */
package app.splash2

import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ClearConfigLambda(val activity: SplashActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.viewModel.authState = null
    }
}
