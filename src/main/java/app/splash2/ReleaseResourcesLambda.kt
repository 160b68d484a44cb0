/*
 * Zero-argument callback that passes the splash view model's startEvent to notifyUnit, the same
 * body as ReleaseTaskLambda.
 */
package app.splash2

import app.ui.ext.notifyUnit
import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ReleaseResourcesLambda(val activity: SplashActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        notifyUnit(activity.viewModel.startEvent)
    }
}
