/*
 * Gives the app one shared, process-wide vibrator that makes a fixed half-second buzz.
 */
package vibration

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Holds the system Vibrator, set once by RealLifeApps.onCreate.
 */
object VibrationHolder {

    /**
     * Calling vibrate() before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var vibrator: Vibrator

    fun vibrate() {
        // API 26 and later use VibrationEffect; older devices take the deprecated millisecond
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(500L)
        }
    }
}
