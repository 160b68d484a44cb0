package testsupport

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.Standins
import java.time.Duration

/** The server stand-ins, started once for the whole test run; they point the app at themselves. */
object Servers {
    val standins: Standins by lazy { Standins.start() }
}

/**
 * Drives the app as the phone would: starts an activity, then starts each activity the app starts
 * and closes the ones it finishes, letting the main looper and background work run.
 */
class AppDriver {

    init {
        // Robolectric does not run the manifest's content providers: start WorkManager's and the
        // process lifecycle's initializers the way Android would.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.altarel.life.apps.werewolf.androidx-startup")
        // Robolectric's MediaPlayer.create gives null unless it knows the media: the app's sounds play (home's music).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    val stack = mutableListOf<ActivityController<out Activity>>()

    val top: Activity get() = stack.last().get()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack += controller
        follow()
        return controller.get()
    }

    /** Starts what the app asked to start and drops what it finished. */
    fun follow() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            stack += Robolectric.buildActivity(cls, next).setup()
        }
        stack.removeAll { it.get().isFinishing || it.get().isDestroyed }
    }

    /** Lets [millis] pass on the main looper's clock, and real time for background threads. */
    fun idle(millis: Long = 0) {
        var done = 0L
        do {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(50L, millis - done).coerceAtLeast(0)))
            done += 50
            follow()
        } while (done < millis)
    }

    /** Runs the looper (and real time) until [condition] holds, failing after [timeoutMillis] of real time. */
    fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; top is ${stack.lastOrNull()?.get()}")
            Thread.sleep(20)
        }
    }

    inline fun <reified T : Activity> waitFor(timeoutMillis: Long = 10_000): T {
        waitUntil(T::class.java.simpleName, timeoutMillis) { stack.isNotEmpty() && top is T }
        return top as T
    }

    val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun <V : View> view(id: Int): V {
        val inDialog = dialog?.window?.decorView?.findViewById<V>(id)
        return inDialog ?: top.findViewById(id) ?: throw AssertionError("no view ${top.resources.getResourceEntryName(id)} on ${top.javaClass.simpleName}")
    }

    fun tap(id: Int) {
        view<View>(id).performClick()
        idle(100)
    }

    fun texts(root: View = top.window.decorView): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is android.widget.TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
