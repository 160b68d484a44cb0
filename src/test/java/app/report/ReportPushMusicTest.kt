/*
 * Exercises four app services against the test servers: the game report, which logs Pusher events
 * to a local file and uploads it to an S3 bucket folder once the game ends; FCM token refresh,
 * which posts the new token to the server; incoming push messages, which become notifications that
 * open the splash screen; and the music player, which pauses when the app goes to the background
 * and starts again when it returns. Two reflective helpers reach into the process lifecycle's
 * observers and into the app's private music player.
 */
package app.report

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import app.session.UserStore
import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.firebase.pushnotifications.FBMessagingService
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.werewolf.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import testsupport.Accounts
import testsupport.AppDriver
import testsupport.Games
import testsupport.Servers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportPushMusicTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun finishedGamesReportLandsInTheCompleteBucketWithItsEvents() {
        val driver = AppDriver()
        val (game, _) = Games.start("report", listOf("villager", "werewolf"))
        // As the game code screen does when the game is set up.
        UserStore.preferences.edit().putString("game.report.code", game.gameCode).putBoolean("game.completed", false).commit()
        // The local file checked below is named from the game code and the user id, so the code is
        // stored first.
        GameReportUploader.initReportFile(context)
        // The upload goes through the AWS client, so it is initialised before the report is sent.
        AWSMobileClient.getInstance().initialize(context.applicationContext, AwsClientCallback(context))
        var subscribed = false
        PusherManager.connect(game.id, game.gameCode, "P0", PusherEventHandler())
        PusherManager.subscribePresence(game.id) { subscribed = true }
        driver.waitUntil("the presence subscription") { subscribed }
        Servers.standins.event("presence-${game.id}", "join-channel", """{"player_id":"p-zed","player_name":"Zed","player_photo_url":""}""")
        // The user id is looked up on the server by the stored access token, since it is part of
        // both report file names.
        val userId = Servers.standins.rest.user(UserStore.preferences.getString("access.token", "")!!).get("_id").asString
        val local = File(context.filesDir, "game-report/${game.gameCode}-$userId.txt")
        // Finding p-zed in the local file proves the Pusher event was written to the report while
        // the game ran.
        driver.waitUntil("the event in the report") { local.isFile && local.readText().contains("p-zed") }
        PusherManager.disconnect()

        // As the game screen does when the game ends.
        GameReportUploader.stopLogging()
        // Logging is stopped before the finished report is handed to the upload.
        GameReportUploader.sendCompletedReport(context)

        // Uploads land in filesDir under the bucket's name; the complete bucket holds reports of
        // games that finished.
        val uploaded = File(context.filesDir, "s3-standin/android-werewolf-complete/${game.gameCode}-$userId.txt")
        // Waiting for reportSending to turn false as well as for the file means the upload has
        // finished, not merely started.
        driver.waitUntil("the report at S3") { uploaded.isFile && !GameReportUploader.reportSending }
        assertTrue(uploaded.readText(), uploaded.readText().contains("Pusher event <join-channel> received"))
        assertTrue(uploaded.readText().contains("p-zed"))
        // After the upload the stored report code is reset to an empty string.
        assertEquals("", UserStore.preferences.getString("game.report.code", null))
        // The engine is stopped here because Games.start left this game running.
        GameEngine.stopEngine()
    }

    @Test
    fun newTokenReachesTheServer() {
        // signIn returns the access token, which is used below to find this user's device record
        // on the server.
        val token = Accounts.signIn("google-fcm-token")
        val service = Robolectric.buildService(FBMessagingService::class.java).create().get()
        // The service method is called directly, as Firebase would call it when the token changes.
        service.onNewToken("fcm-refreshed-1")
        AppDriver().waitUntil("the token at the server") {
            // The token goes to the server asynchronously, so the check polls until the device
            // record holds it.
            Servers.standins.rest.device(token)?.get("fcm_token")?.asString == "fcm-refreshed-1"
        }
        assertEquals("fcm-refreshed-1", UserStore.preferences.getString("fcm.token", null))
        // The server's device id must match the one in preferences; a missing value on either side
        // compares as an empty string.
        assertEquals(UserStore.preferences.getString("device.id", ""), Servers.standins.rest.device(token)!!.get("device_id")?.asString ?: "")
    }

    @Test
    fun receivedMessagePostsNotificationThatOpensSplash() {
        val service = Robolectric.buildService(FBMessagingService::class.java).create().get()
        // The message carries only a notification payload, a title and a body.
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Night falls", "Your game starts")))

        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // single() also proves that exactly one notification was posted.
        val notification = manager.allNotifications.single()
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("Night falls", shadowOf(notification).contentTitle.toString())
        assertEquals("Your game starts", shadowOf(notification).contentText.toString())
        // The channel must exist under the notification's id and carry the app's channel name.
        val channel = context.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId)
        assertEquals(context.getString(R.string.channel_name), channel.name.toString())
        // The saved intent behind the content intent names the activity opened when the
        // notification is tapped.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun musicPausesInTheBackgroundAndResumesAfter() {
        // Every media file reports a 60-second length and no preparation delay, so the shadow
        // player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val driver = AppDriver()
        // This runs before the activity starts so that only this test's application reacts to the
        // process moving between foreground and background.
        processLifecycleOfThisApp()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        driver.idle(100)
        // The last argument is true; the test later expects the player to be looping.
        RealLifeApps.playSound(context, R.raw.w1, true)
        val player = musicPlayer()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)

        // Stopping the only activity sends the process to the background; the one-second idle
        // covers the delay ProcessLifecycleOwner adds before it reports the stop.
        screen.pause().stop()
        driver.idle(1_000)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)

        // Coming back to the foreground is reported without that delay, so 100 ms of idling is
        // enough.
        screen.start().resume()
        driver.idle(100)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        assertTrue(player.isLooping)
        // Tearing the activity down and idling lets the process lifecycle settle before the next
        // test.
        screen.pause().stop().destroy()
        driver.idle(1_000)
    }

    /**
     * androidx-startup runs its initializers once per JVM, and each earlier test's application stays
     * registered with the process lifecycle: attach the process lifecycle to this test's application
     * and keep only its observer, as in a real process with one application.
     */
    private fun processLifecycleOfThisApp() {
        // The initializer is called again by hand because androidx-startup has already run it for
        // an earlier test.
        androidx.lifecycle.ProcessLifecycleInitializer().create(context)
        val lifecycle = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle
        // observerMap is a private field of LifecycleRegistry whose entries iterate as key and
        // value pairs, the keys being the observers.
        val map = lifecycle.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }.get(lifecycle)
        @Suppress("UNCHECKED_CAST")
        val observers = (map as Iterable<Map.Entry<Any, Any>>).map { it.key }
        // Any RealLifeApps observer other than the current application comes from an earlier test
        // and is removed so it cannot pause or start music here.
        observers.filter { it is RealLifeApps && it !== context }.forEach { lifecycle.removeObserver(it as androidx.lifecycle.LifecycleObserver) }
    }

    /** The player PlaybackController holds for the app's music. */
    private fun musicPlayer(): android.media.MediaPlayer {
        // musicPlayer is a static field, so get is called with null.
        val field = RealLifeApps::class.java.getDeclaredField("musicPlayer").apply { isAccessible = true }
        val controller = field.get(null) as net.dalravik.PlaybackController
        // The media player exists only after playSound has run, which the test does before calling
        // this.
        return controller.mediaPlayer!!
    }
}
