/*
 * Checks that the app launches as it would on a device: the test application is RealLifeApps, the
 * manifest's launcher activity is SplashActivity, and with no user signed in the splash hands over
 * to SignInActivity.
 */
package com.altarel.life.apps

import android.content.Intent
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.view.activity.auth.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.AppDriver
import testsupport.Servers

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    @Test
    fun appStartsThroughRealLifeAppsAndTheLauncherSplashScreenComesUp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RealLifeApps)
        // single() also proves that exactly one activity in the package answers the launcher
        // intent.
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)

        val driver = AppDriver()
        val splash = driver.start(SplashActivity::class.java)
        // The splash may already be finishing by the time start returns, so either state is
        // accepted.
        assertTrue(splash.isFinishing || driver.top is SplashActivity)
        // Logged out, the start goes on to sign-in.
        driver.waitFor<SignInActivity>()
    }
}
