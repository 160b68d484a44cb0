/*
 * Tests where SplashActivity leads after a start. The routes covered are home with the messaging
 * worker scheduled, a forced or optional update dialog, the premium reminder, and a game link.
 * serve changes one value in Servers.standins.rest data and queues its undo, which putBack runs
 * after each test, so no change leaks into the next. Results are read from AppDriver's activity
 * stack, top activity and shown dialog.
 */
package com.altarel.life.apps.view.activity

import android.content.Intent
import android.net.Uri
import androidx.work.WorkManager
import app.session.UserStore
import com.altarel.life.apps.view.activity.auth.SignInActivity
import com.altarel.life.apps.view.activity.game.EnterGameCodeActivity
import com.altarel.life.apps.view.activity.home.HomeActivity
import com.altarel.life.apps.werewolf.R
import com.altarel.life.apps.worker.FirebaseCloudMessagingWorker
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Accounts
import testsupport.AppDriver
import testsupport.Servers

/** Where the splash screen goes from a start (the logged-out route is in AppStartTest). */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val app = AppDriver()
    /**
     * As a getter it reads Servers.standins.rest afresh on each use.
     */
    private val rest get() = Servers.standins.rest
    /**
     * JUnit makes a new instance for each test, so this list only ever holds the current test's
     * undos.
     */
    private val restore = mutableListOf<() -> Unit>()

    /** Changes one value of the stand-in's data for this test. */
    private fun serve(section: String, field: String, value: JsonElement) {
        // setData returns the value it replaced. The closure keeps that value to write back.
        val old = rest.setData(section, field, value)
        restore += { rest.setData(section, field, old) }
    }

    @After fun putBack() = restore.forEach { it() }

    /**
     * An entry whose get() returns null counts as gone, since isInstance(null) is false.
     */
    private fun gone(cls: Class<*>) = app.stack.none { cls.isInstance(it.get()) }

    @Test
    fun loggedInGoesHomeAndSchedulesTheMessagingWorker() {
        // Counts WorkInfos tagged with the worker's canonical class name. get() blocks until the
        // result is ready.
        fun messagingWork() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosByTag(FirebaseCloudMessagingWorker::class.java.canonicalName!!).get().size
        // The test compares against the count before the start, since work may already be
        // scheduled, and expects it to grow.
        val before = messagingWork()
        Accounts.signIn("tentry-splash-home")
        app.start(SplashActivity::class.java)
        app.waitFor<HomeActivity>()

        assertTrue(messagingWork() > before)
    }

    @Test
    fun aForcedUpdateHoldsTheStartAtItsDialog() {
        // Both version values are set to the same string before signing in.
        serve("versions", "ANDROID_STABLE_VERSION", JsonPrimitive("1.0.90"))
        serve("versions", "ANDROID_LATEST_VERSION", JsonPrimitive("1.0.90"))
        Accounts.signIn("tentry-splash-forced")
        val splash = app.start(SplashActivity::class.java)
        app.waitUntil("the forced-update dialog") { app.dialog != null }

        val dialog = app.dialog!!
        // The dialog cannot be cancelled, and a back press followed by idling must leave it
        // showing.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.onBackPressed()
        app.idle(1100)
        assertTrue(dialog.isShowing)

        // Tapping update finishes the splash without opening either home or sign-in.
        app.tap(R.id.updateTV)
        app.idle(500)
        assertTrue(splash.isFinishing)
        assertTrue(gone(HomeActivity::class.java) && gone(SignInActivity::class.java))
    }

    @Test
    fun anOptionalUpdateIsOfferedAndDismissingItGoesOn() {
        // Nobody signs in here, so dismissing the dialog leads to SignInActivity.
        serve("versions", "ANDROID_LATEST_VERSION", JsonPrimitive("1.0.90"))
        app.start(SplashActivity::class.java)
        app.waitUntil("the optional-update dialog") { app.dialog != null }
        app.idle(1100)
        // While the dialog shows, the start waits at the splash screen.
        assertTrue(app.top is SplashActivity)

        app.tap(R.id.cancelTV)
        app.waitFor<SignInActivity>()
    }

    @Test
    fun aNonPremiumUserGetsThePremiumReminderOnEveryModalFrequencyOpen() {
        // With the server's frequency of 2 (not the default 3), the second open shows it.
        serve("config", "MODAL_FREQUENCY", JsonPrimitive(2))
        Accounts.signIn("tentry-splash-premium")
        // commit writes the count synchronously, so it is stored before the splash screen starts.
        UserStore.preferences.edit().putInt("count.of.app.opens", 1).commit()
        app.start(SplashActivity::class.java)
        // The reminder is recognised by its getPremiumBtn view inside the shown dialog.
        app.waitUntil("the premium reminder") { app.dialog?.findViewById<android.view.View>(R.id.getPremiumBtn) != null }
        app.idle(1100)
        assertTrue(app.top is SplashActivity)

        // Closing the reminder lets the start go on to home.
        app.tap(R.id.closeIV)
        app.waitFor<HomeActivity>()
    }

    @Test
    fun aGameLinkOpensGameCodeEntryWithTheLinksCode() {
        Accounts.signIn("tentry-splash-link")
        // The link arrives as an ACTION_VIEW intent whose code query parameter carries the game
        // code.
        app.start(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/game?code=TNT42")))
        val entry = app.waitFor<EnterGameCodeActivity>()

        // The code must reach both the activity's intent extra and its view model.
        assertEquals("TNT42", entry.intent.getStringExtra("extra.game.code"))
        assertEquals("TNT42", entry.viewModel.gameCode)
    }
}
