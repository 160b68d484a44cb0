/*
 * Sets up preferences, API clients, ads, vibration, a stored device id and a shared SDK instance
 * at startup, and ties one process-wide music player to the app lifecycle. Preferences are
 * assigned before this object registers with ProcessLifecycleOwner, so handlers that read them
 * find them set. Because the PlaybackController is static, playSound, pauseMusic and resumeMusic
 * act on the same player that the lifecycle handlers control.
 */
package com.altarel.life.apps

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.UniversalApiClient
import app.api.WerewolfApiClient
import prefs.PrefsHelper
import app.session.UserStore
import ads.UnityInitListener
import com.altarel.life.apps.enums.GameType
import com.altarel.life.apps.enums.MobileServiceType
import com.unity3d.ads.UnityAds
import vibration.VibrationHolder
import net.dalravik.PlaybackController
import java.util.Locale

class RealLifeApps : Application(), LifecycleObserver {

    /**
     * Nulling the released player makes later safe calls skip it instead of touching a released
     * MediaPlayer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun handleAppClose() {
        musicPlayer.mediaPlayer?.stop()
        musicPlayer.mediaPlayer?.release()
        musicPlayer.mediaPlayer = null
        UserStore.preferences
            .apply { PrefsHelper.setBoolean(this, "is.ads.force.skipped", getBoolean("is.need.show.ads", false)) }
    }

    /**
     * Runs when this observer is added in onCreate, because the lifecycle library replays
     * ON_CREATE to new observers; by then preferences are assigned.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun handleAppCreate() {
        UserStore.preferences
            .apply { PrefsHelper.setBoolean(this, "is.ads.force.skipped", getBoolean("is.need.show.ads", false)) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun handleAppPause() {
        musicPlayer.pausePlayback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun handleAppResume() {
        // Restarts the existing player only when shouldResume is set; no new player is created, so
        // nothing plays after release.
        if (musicPlayer.shouldResume) {
            musicPlayer.mediaPlayer?.start()
        }
    }

    companion object {
        private var musicPlayer = PlaybackController()

        val defaultGameType: GameType
            get() = GameType.valueOf("werewolf".uppercase(Locale.getDefault()))

        fun playSound(context: Context, soundRes: Int, looping: Boolean) {
            // Releasing the old player first means at most one MediaPlayer holds audio resources;
            // the new one replaces the reference only after it starts.
            musicPlayer.mediaPlayer?.release()
            val player = MediaPlayer.create(context, soundRes)
            player.isLooping = looping
            player.start()
            musicPlayer.mediaPlayer = player
        }

        fun pauseMusic() {
            musicPlayer.pausePlayback()
        }

        fun resumeMusic() {
            if (musicPlayer.shouldResume) {
                musicPlayer.mediaPlayer?.start()
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()
        UserStore.preferences = applicationContext.getSharedPreferences("com.altarel.life.apps.werewolf.core.preferences", MODE_PRIVATE)
        UniversalApiClient.configure(applicationContext)
        WerewolfApiClient.configure(applicationContext)

        // only Google mobile services are supported
        if (b6.e_2.d.c(this, b6.f_2.a) != 0) {
            Log.e("MobileServiceChecker", "Unsupported mobile service type")
            error("Unsupported mobile service type")
        }
        val mobileServiceType = MobileServiceType.GMS
        Log.d("AvailableMobileService", " -> ${mobileServiceType.name}")
        UserStore.preferences.edit().putInt("available.mobile.service", mobileServiceType.ordinal).apply()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val unityTestMode = false
        UnityAds.initialize(applicationContext, "YOUR_UNITY_GAME_ID", unityTestMode, UnityInitListener())

        VibrationHolder.vibrator = applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator

        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        UserStore.preferences.edit().putString("device.id", deviceId).apply()

        // lazily create the shared Kochava instance
        if (yb.b_2.k == null) {
            synchronized(yb.b_2.j) {
                if (yb.b_2.k == null) {
                    yb.b_2.k = yb.b_2()
                }
            }
        }
        val tracker = yb.b_2.k
        // start the Kochava SDK with the app GUID
        synchronized(yb.b_2.j) {
            val logger = yb.b_2.i
            mc.a_2.c(logger, "Host called API: Start With App GUID YOUR_KOCHAVA_APP_GUID")
            // The start call runs only when this check returns false; otherwise a failure is
            // logged and nothing starts.
            if (p6.b_2.k("YOUR_KOCHAVA_APP_GUID")) {
                logger.a.b(6, logger.b, logger.c, "startWithAppGuid failed, invalid app guid")
            } else {
                tracker.a(this, "YOUR_KOCHAVA_APP_GUID", null)
            }
        }
    }
}
