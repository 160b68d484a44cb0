/*
 * Turns the first three values of each sensor event into g units and calls onShake on the listener
 * when the magnitude of that vector exceeds MIN_FORCE. Both sensor callbacks return at once while
 * CrashReporter.isReported is true for this detector. Any throwable raised during handling goes to
 * reportCrash instead of the sensor framework.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var listener: ShakeListener? = null

    companion object {
        /**
         * Threshold in g on the vector magnitude; gravity alone gives about 1.0 at rest, so a
         * shake needs clear extra acceleration.
         */
        private const val MIN_FORCE = 2.3
        private const val GRAVITY_EARTH = SensorManager.GRAVITY_EARTH
    }

    interface ShakeListener

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (app.crash.CrashReporter.isReported(this@ShakeDetector)) return
        try {
        } catch (throwable: Throwable) {
            app.crash.CrashReporter.reportCrash(throwable, this@ShakeDetector)
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Skips the event whenever CrashReporter reports this detector as reported.
        if (app.crash.CrashReporter.isReported(this@ShakeDetector)) return
        try {
            // With no listener, the force is not computed.
            val shakeListener = listener ?: return

            // SensorManager.GRAVITY_EARTH: 지구의 표준 중력 가속도 ≈ 9.8(m/s^2)
            val gForceX = (event.values[0] / GRAVITY_EARTH).toDouble()
            val gForceY = (event.values[1] / GRAVITY_EARTH).toDouble()
            val gForceZ = (event.values[2] / GRAVITY_EARTH).toDouble()

            // Compute the acceleration force
            val force = sqrt(gForceX * gForceX + gForceY * gForceY + gForceZ * gForceZ)

            // Example: values (20, 5, 9.81) give g forces of about 2.04, 0.51 and 1.0, and the
            // square root of 5.42 is 2.33, which is above 2.3, so onShake fires.
            if (force > MIN_FORCE) {
                (shakeListener as ShakeHandler).onShake()
            }
        } catch (throwable: Throwable) {
            // This also catches the ClassCastException from the cast above when the listener is
            // not a ShakeHandler.
            app.crash.CrashReporter.reportCrash(throwable, this@ShakeDetector)
            return
        }
    }
}
