package app.shake

/**
 * The listener ShakeDetector calls when it detects a shake.
 */
interface ShakeHandler : ShakeDetector.ShakeListener {

    fun onShake()
}
