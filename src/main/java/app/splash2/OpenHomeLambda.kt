/*
 * Callback taking Unit that hands a new HomeActivity instance to the
 * startActivityAndFinishAffinity extension on the splash activity.
 */
package app.splash2

import app.ui.ext.startActivityAndFinishAffinity
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.view.activity.home.HomeActivity
import kotlin.jvm.internal.Lambda

class OpenHomeLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        activity.startActivityAndFinishAffinity(HomeActivity())
    }
}
