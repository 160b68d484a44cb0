/*
 * Zero-argument callback that first passes the view model's openEvent to notifyUnit, then sets
 * both the is.need.show.ads and is.ads.force.skipped flags to false in UserStore preferences.
 */
package app.splash2

import prefs.setBoolean as putBoolean
import app.session.UserStore
import app.ui.ext.notifyUnit
import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ResetAdPreferencesLambda(val activity: SplashActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        notifyUnit(activity.viewModel.openEvent)
        UserStore.preferences.putBoolean("is.need.show.ads", false)
        UserStore.preferences.putBoolean("is.ads.force.skipped", false)
    }
}
