// Stand-in for the Facebook SDK's on-device model manager (ModelManager.predict), used by
// app/integrity/IntegrityChecker.kt. The Facebook stand-in downloads no models, so predict gives
// null, which the checker reads as "none".
package app.callbacks

object NativeBridge {
    enum class Feature { MTML_INTEGRITY_DETECT }

    @JvmStatic
    fun predict(feature: Feature, dense: Array<FloatArray>, texts: Array<String>): Array<String?>? = null
}
