/*
 * Robolectric tests drive the sign-in and complete-profile screens through AppDriver against the
 * REST server object from Servers.standins, then check what the server holds and what
 * UserStore.preferences records. The Google path has a browser package registered so the launch of
 * the sign-in page resolves to an activity. That activity is never run: the test builds the
 * sign-in result with GoogleSignInStandIn and hands it back to the screen itself. The system
 * properties google.sub and facebook.token choose which account a sign-in uses, and both are
 * cleared after every test so no account leaks into the next one.
 */
package com.altarel.life.apps.view.activity.auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.widget.EditText
import app.session.UserStore
import com.altarel.life.apps.view.activity.home.HomeActivity
import com.altarel.life.apps.view.activity.profile.CompleteProfileActivity
import com.altarel.life.apps.werewolf.R
import google.signin.GoogleSignInStandIn
import org.json.JSONObject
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
import java.io.File
import java.util.Base64

/** Signing in with Google or Facebook, and completing a new user's profile. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Reads Servers.standins once before any test in the class, so whatever its first access sets
     * up is in place when the first screen starts.
     */
    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own AppDriver.
     */
    private val app = AppDriver()

    /**
     * Runs after every test, including failed ones, so a property set by one test never selects
     * the account in a later one.
     */
    @After fun defaultAccounts() {
        System.clearProperty("google.sub")
        System.clearProperty("facebook.token")
    }
    /**
     * A getter rather than a stored value, so the rest object is looked up on Servers.standins at
     * each use.
     */
    private val rest get() = Servers.standins.rest

    /** A browser for AppAuth to open Google's sign-in page in. */
    private fun installBrowser() {
        // Registers one package whose activity accepts ACTION_VIEW for http and https with the
        // BROWSABLE and DEFAULT categories, so an intent that opens a web page finds a handler in
        // Robolectric's package manager.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            // The signatures field is deprecated; the annotation only silences that warning for
            // this assignment.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Idles the app for 1100 after starting the screen and before returning it, as the other tests
     * do before they tap a freshly started screen.
     */
    private fun signInScreen(): SignInActivity {
        val screen = app.start(SignInActivity::class.java)
        app.idle(1100)
        return screen
    }

    /**
     * Returns null when no token has been stored yet, which is why callers use !! only after a
     * sign-in has finished.
     */
    private fun storedToken() = UserStore.preferences.getString("access.token", null)

    @Test
    fun googleSignInOfAUserWithAProfileReachesHomeWithTheTokenStored() {
        // The user signed up before: the server knows the Google account (its subject) by name.
        val sub = "tentry-google-known"
        // Builds an unsigned token: the header and the payload are each base64url-encoded without
        // padding and joined by dots, and the postfix adds a trailing dot, giving
        // "header.payload." with an empty third part.
        val jwt = listOf("""{"alg":"none"}""", """{"sub":"$sub"}""")
            .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        // Accounts.login(jwt).first is the access token of the account for this subject; naming it
        // Gina is what lets the test tell an existing user from a new one.
        rest.setName(Accounts.login(jwt).first, "Gina")
        // Uses the same subject that went into the token above, so this sign-in should reach the
        // account that was just named.
        System.setProperty("google.sub", sub)
        installBrowser()

        val screen = signInScreen()
        screen.findViewById<android.view.View>(R.id.signInWithGoogleBtn).performClick()
        // Lets the click's posted work run, so the sign-in activity has been launched before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in screen has to launch it with request code 1000, because the result is
        // delivered below under the same intent.
        val auth = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1000, auth.requestCode)
        // Takes the browser launch off the application's queue of started activities; only its
        // intent was needed.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity // the browser page is not run
        // GoogleSignInStandIn.signIn turns the launch intent into result data, delivered with
        // RESULT_OK as if the user had finished the sign-in page.
        shadowOf(screen).receiveResult(auth.intent, Activity.RESULT_OK, GoogleSignInStandIn.signIn(auth.intent))
        app.waitFor<HomeActivity>()

        // Gina as the server-side name for this token shows the sign-in reused the named account
        // instead of making a new one.
        val token = storedToken()!!
        assertEquals("Gina", rest.user(token)!!.get("name").asString)
        assertTrue(UserStore.preferences.getBoolean("is.user.logged", false))
    }

    @Test
    fun facebookSignInOfANewUserCompletesTheProfileWithANameAndReachesHome() {
        System.setProperty("facebook.token", "tentry-fb-new")
        signInScreen()
        app.tap(R.id.signInWithFacebookBtn)
        val profile = app.waitFor<CompleteProfileActivity>()
        // A new user stays logged out while the profile is still incomplete.
        assertFalse(UserStore.preferences.getBoolean("is.user.logged", false))

        // Both a photo and a name are set before saving, so the only thing left for the save to do
        // is send the profile.
        pickPhoto(profile)
        app.view<EditText>(R.id.nameET).setText("Fiona")
        app.idle(1100)
        app.tap(R.id.saveBtn)
        // Allows 20_000 for Home to appear after the save.
        app.waitFor<HomeActivity>(20_000)

        val user = rest.user(storedToken()!!)!!
        assertEquals("Fiona", user.get("name").asString)
        // The picked local file has to come back from the server as an https URL, so the photo was
        // accepted as well as the name.
        assertTrue(user.get("profile_url").asString.startsWith("https://"))
        assertTrue(UserStore.preferences.getBoolean("is.user.logged", false))
    }

    @Test
    fun anEmptyNameIsRefused() {
        // Logs in an account with no name and writes its token and user into the preferences, so
        // CompleteProfileActivity starts as it would for a signed-in user.
        val (token, user) = Accounts.login("tentry-no-name")
        UserStore.preferences.edit().putString("access.token", token).putString("user", user).commit()
        val profile = app.start(CompleteProfileActivity::class.java)
        pickPhoto(profile)
        app.idle(1100)
        app.tap(R.id.saveBtn)
        // Waits for the prompt, then idles 500 so anything the save could still do afterwards has
        // had time to run before the checks.
        app.waitUntil("the name prompt") { app.dialog != null }
        app.idle(500)

        assertTrue(app.top is CompleteProfileActivity)
        // The name stays JSON null at the server, so nothing was sent.
        assertTrue(rest.user(token)!!.get("name").isJsonNull)
        assertFalse(UserStore.preferences.getBoolean("is.user.logged", false))
    }

    /** The photo the user picks, as the picker hands it back. */
    private fun pickPhoto(profile: CompleteProfileActivity) {
        // Writes three arbitrary bytes to a cache file; only the file's path is handed to the view
        // model, as a picker result would be.
        val photo = File(profile.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        profile.viewModel.submitSelectedImage(photo.absolutePath)
    }
}
