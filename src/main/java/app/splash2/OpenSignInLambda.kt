/*
 * Callback taking Unit that hands a new SignInActivity instance to the
 * startActivityAndFinishAffinity extension on the splash activity.
 */
package app.splash2

import app.ui.ext.startActivityAndFinishAffinity
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.view.activity.auth.SignInActivity
import kotlin.jvm.internal.Lambda

class OpenSignInLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        activity.startActivityAndFinishAffinity(SignInActivity())
    }
}
