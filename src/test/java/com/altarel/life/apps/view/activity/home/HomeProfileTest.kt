/*
 * Robolectric tests of Home's name and coin count and of the profile screen's name editing, log
 * out, close account and recommend. Each test signs in through Accounts, changes data at the REST
 * server from Servers.standins, and checks the screens, the server and UserStore.preferences.
 * Profile menu rows are bound one at a time by scrolling and laying out the list, so a row can be
 * found by title before it is clicked.
 */
package com.altarel.life.apps.view.activity.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.UserStore
import com.altarel.life.apps.entity.request.SetupProfileRequest
import com.altarel.life.apps.enums.MenuType
import com.altarel.life.apps.view.activity.profile.ProfileActivity
import com.altarel.life.apps.view.activity.auth.SignInActivity
import com.altarel.life.apps.werewolf.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Home's name and coins, and the profile's name editing, log out, close account and recommend. */
@RunWith(RobolectricTestRunner::class)
class HomeProfileTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val app = AppDriver()
    private val rest get() = Servers.standins.rest

    private fun homeText(home: HomeActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    /** Taps the profile menu row titled as [menu] says, scrolling it into view first. */
    private fun tapRow(profile: ProfileActivity, menu: MenuType) {
        // Binds each row in turn; a row that cannot be bound is skipped, and a title found nowhere
        // fails the test.
        val list = profile.findViewById<RecyclerView>(R.id.menuRV)
        val title = profile.getString(menu.titleResId)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.titleTV).text.toString() == title) { row.performClick(); return }
        }
        throw AssertionError("no menu row $title")
    }

    private fun openProfile(): ProfileActivity {
        val profile = app.start(ProfileActivity::class.java)
        // A list with no adapter yet counts as empty, so the wait keeps going instead of failing.
        app.waitUntil("the profile menu") { (profile.findViewById<RecyclerView>(R.id.menuRV).adapter?.itemCount ?: 0) > 0 }
        app.idle(1100)
        return profile
    }

    @Test
    fun homeShowsTheNameAndTheCoinsInThousands() {
        val token = Accounts.signIn("home-shows")
        // The name is set through zd.setupProfile under runBlocking, and the coins at the server,
        // before Home is started.
        runBlocking { zd.setupProfile(SetupProfileRequest("Ann")) }
        rest.setCoins(token, 1250)

        val home = app.start(HomeActivity::class.java)

        // 1250 coins are shown as "1.2K", a count in thousands with one decimal.
        app.waitUntil("the server's user on Home") { homeText(home, R.id.countOfCoinsTV) == "1.2K" }
        assertEquals("Ann", homeText(home, R.id.subtitleTV))
    }

    @Test
    fun anEditedNameReachesTheServerAndHome() {
        val token = Accounts.signIn("profile-edit-name")
        val home = app.start(HomeActivity::class.java)
        // Waits for the starting 50 coins so Home has loaded the user before the name changes.
        app.waitUntil("Home's coins") { homeText(home, R.id.countOfCoinsTV) == "50" }
        val profile = openProfile()

        app.tap(R.id.userNameTV)
        app.view<TextInputEditText>(R.id.nameET).setText("Bob")
        app.tap(R.id.doneTV)

        // The name can be JSON null at the server, so it is checked for null before it is read as
        // a string.
        app.waitUntil("the new name at the server") { rest.user(token)!!.get("name").let { !it.isJsonNull && it.asString == "Bob" } }
        app.waitUntil("the new name on the profile and Home") {
            profile.findViewById<TextView>(R.id.userNameTV).text.toString() == "Bob" && homeText(home, R.id.subtitleTV) == "Bob"
        }
    }

    @Test
    fun loggingOutLandsOnSignInWithTheSessionGoneButTheDeviceId() {
        val token = Accounts.signIn("profile-log-out")
        // Sets a device id before logging out, to show that it outlives the session.
        UserStore.preferences.edit().putString("device.id", "device-1").commit()
        openProfile()

        tapRow(app.top as ProfileActivity, MenuType.LOGOUT)
        app.idle(100)
        app.tap(R.id.yesTV)

        app.waitFor<SignInActivity>()
        // The server no longer knows the old token, and the token and user are removed from the
        // preferences, while device.id stays.
        assertNull(rest.user(token))
        assertFalse(UserStore.preferences.contains("access.token"))
        assertFalse(UserStore.preferences.contains("user"))
        assertEquals("device-1", UserStore.preferences.getString("device.id", null))
    }

    @Test
    fun closingTheAccountRemovesItAndLandsOnSignIn() {
        val token = Accounts.signIn("profile-close-account")
        // Keeps the old user's _id, so the next sign-in can show a different user was made.
        val id = rest.user(token)!!.get("_id").asString
        UserStore.preferences.edit().putString("device.id", "device-2").commit()
        openProfile()

        tapRow(app.top as ProfileActivity, MenuType.CLOSE_ACCOUNT)
        app.idle(100)
        app.tap(R.id.yesTV)

        app.waitFor<SignInActivity>()
        assertNull(rest.user(token))
        // signing in again with the same Google account makes a new user: the old one is gone
        assertTrue(idOf(Accounts.login("profile-close-account").second) != id)
        assertFalse(UserStore.preferences.contains("access.token"))
        assertEquals("device-2", UserStore.preferences.getString("device.id", null))
    }

    /**
     * Parses the stored user JSON and returns its _id.
     */
    private fun idOf(user: String) = com.google.gson.JsonParser.parseString(user).asJsonObject.get("_id").asString

    @Test
    fun recommendingSharesTheLink() {
        Accounts.signIn("profile-recommend")
        val profile = openProfile()
        val started = shadowOf(RuntimeEnvironment.getApplication())

        tapRow(profile, MenuType.RECOMMEND_TO_FRIENDS)
        // Polls up to 10 seconds, idling the main looper every 20 ms, because the share can be
        // started after the click's own work has run.
        var share: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (share == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            share = started.nextStartedActivity
            Thread.sleep(20)
        }

        assertEquals(Intent.ACTION_SEND, share!!.action)
        assertEquals("text/plain", share.type)
        // Parses the shared text as a URI, then checks its host and its link query parameter.
        val shared = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("links.example", shared.host)
        assertEquals("https://links.example/link?game=share", shared.getQueryParameter("link"))
    }
}
