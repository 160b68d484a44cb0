/*
 * Groups reflection helpers that look up classes and methods and invoke them, returning null
 * instead of throwing. It also holds fixed attribute-id arrays, two labelled Sentinel objects, a
 * config-backed value() and a saturating time conversion. Each of the four reflective helpers
 * first returns null if CrashReporter.isReported names CompatHelper, and passes unexpected
 * throwables to CrashReporter.reportCrash with this class. A usual chain is loadClassOrNull, then
 * a method lookup on its result, then invokeMethod, with a null check at each step.
 */
package app.compat

import com.unity3d.ads.R
import concurrent.Sentinel
import config.RuntimeConfig
import app.crash.CrashReporter
import registry.KeyRegistry
import registry.TypedKey
import registry.ValueProvider
import java.lang.reflect.Method

object CompatHelper : ValueProvider {

    const val ZERO: Int = 0

    @JvmField val COLOR_ATTRS: IntArray = intArrayOf(
        android.R.attr.color,
        android.R.attr.alpha,
        android.R.attr.lStar,
        R.attr.alpha,
        R.attr.lStar
    )

    @JvmField val FONT_PROVIDER_ATTRS: IntArray = intArrayOf(
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily
    )

    @JvmField val FONT_ATTRS: IntArray = intArrayOf(
        android.R.attr.font,
        android.R.attr.fontWeight,
        android.R.attr.fontStyle,
        android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
    )

    @JvmField val GRADIENT_ATTRS: IntArray = intArrayOf(
        android.R.attr.startColor,
        android.R.attr.endColor,
        android.R.attr.type,
        android.R.attr.centerX,
        android.R.attr.centerY,
        android.R.attr.gradientRadius,
        android.R.attr.tileMode,
        android.R.attr.centerColor,
        android.R.attr.startX,
        android.R.attr.startY,
        android.R.attr.endX,
        android.R.attr.endY
    )

    @JvmField val GRADIENT_COLOR_ATTRS: IntArray = intArrayOf(
        android.R.attr.color,
        android.R.attr.offset
    )

    @JvmField val REMOVED_TASK_SENTINEL: Sentinel = Sentinel("REMOVED_TASK")

    @JvmField val CLOSED_EMPTY_SENTINEL: Sentinel = Sentinel("CLOSED_EMPTY")

    /**
     * A missing class gives null without a report. A null className makes Class.forName throw
     * NullPointerException, which falls to the Throwable branch and is reported.
     */
    @JvmStatic
    fun loadClassOrNull(className: String?): Class<*>? {
        if (CrashReporter.isReported(CompatHelper::class.java)) return null
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashReporter.reportCrash(t, CompatHelper::class.java)
            null
        }
    }

    /**
     * Finds a method declared on clazz itself, of any visibility but not inherited. A missing
     * method is a quiet null, while other failures such as SecurityException are reported.
     */
    @JvmStatic
    fun getDeclaredMethodOrNull(
        clazz: Class<*>,
        methodName: String?,
        vararg args: Class<*>
    ): Method? {
        if (CrashReporter.isReported(CompatHelper::class.java)) return null
        return try {
            try {
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(t, CompatHelper::class.java)
            null
        }
    }

    /**
     * Unlike getDeclaredMethodOrNull, this finds only public methods, but it includes those
     * inherited from superclasses and interfaces.
     */
    @JvmStatic
    fun getMethodOrNull(clazz: Class<*>, methodName: String?, vararg parameterTypes: Class<*>): Method? {
        if (CrashReporter.isReported(CompatHelper::class.java)) return null
        return try {
            try {
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(t, CompatHelper::class.java)
            null
        }
    }

    /**
     * Null comes back for a void method, a null result, any ReflectiveOperationException or the
     * guard, so these cases look the same to callers. A receiver that is not a clazz instance
     * makes cast throw ClassCastException, which is reported. A null receiver passes through for
     * static methods.
     */
    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        if (CrashReporter.isReported(CompatHelper::class.java)) return null
        return try {
            val target = if (receiver != null) clazz.cast(receiver) else receiver
            try {
                method.invoke(target, *args)
            } catch (e: ReflectiveOperationException) {
                null
            }
        } catch (t: Throwable) {
            CrashReporter.reportCrash(t, CompatHelper::class.java)
            null
        }
    }

    override fun value(): Any {
        val key: TypedKey<Long> = KeyRegistry.longKey
        return RuntimeConfig.instance.get().flagValue().toInt()
    }

    // Converts milliseconds to nanoseconds, saturating at Long.MAX_VALUE instead of overflowing.
    @JvmStatic
    fun millisToNanos(millis: Long): Long =
        if (millis > 0L) {
            // 9223372036854 is Long.MAX_VALUE divided by 1,000,000 and rounded down, so larger
            // inputs would overflow the multiply. For example, 5 ms gives 5,000,000 ns, and 0 or a
            // negative input gives 0.
            if (millis >= 9223372036854L) Long.MAX_VALUE else 1000000L * millis
        } else 0L
}
