package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import b8.d_2
import com.android.billingclient.api.Purchase
import com.bumptech.glide.j_2
import com.bumptech.glide.k_2
import h0.a_2
import p3.h_2
import p3.w_2
import s6.h9_2
import v7.o_2
import y3.e_2
import y3.g_2
import y6.l0_2
import y6.m0_2
import y6.n0_2
import java.nio.charset.Charset
import java.util.Locale
import kotlin.math.max

object AppUtils : l0_2 {
    fun createObjectArray(capacity: Int): Array<Any?> {
        // A negative capacity fails here with a message, before any array is made.
        require(capacity >= 0) { "capacity must be non-negative." }
        return arrayOfNulls(capacity)
    }

    fun preloadImage(glide: k_2, url: String) {
        val req = (glide.p().h(i3.k_2.c) as j_2<Any>).O(url)
        val prefetchTarget = e_2<Any>(Int.MIN_VALUE, Int.MIN_VALUE)
        req.K(prefetchTarget, prefetchTarget, req, c4.e_2.b)
        prefetchTarget.get()
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /**
     * Integer division: alpha 200 with factor 128 gives 25600 / 255 = 100. Factor 255 keeps the
     * alpha unchanged.
     */
    fun scaleAlpha(color: Int, factor: Int): Int {
        val alphaComponent = Color.alpha(color) * factor / 255
        return a_2.e(color, alphaComponent)
    }

    fun createStrategy(provider: Int): h3.b_2 = when (provider) {
        0 -> b8.j_2()
        1 -> d_2()
        else -> b8.j_2()
    }

    /**
     * Only the first char can change and the rest is kept as is. An empty string comes back
     * unchanged.
     */
    fun capitalize(s: String): String {
        if (s.isEmpty()) return s

        val first = s[0]
        val capitalized = if (Character.isLowerCase(first)) {
            val uc = first.toString().uppercase(Locale.getDefault())
            // Upper-casing one char can give several, e.g. 'ß' gives "SS". Only the first stays
            // upper, so the result is "Ss".
            if (uc.length > 1) {
                // 'ŉ' upper-cases to two chars, and both are kept as given.
                if (first != 'ŉ') uc[0] + uc.substring(1).lowercase(Locale.ROOT) else uc
            } else {
                // When the default locale agrees with the root mapping, title case is used, so 'ǆ'
                // becomes 'ǅ', not 'Ǆ'. A locale-specific result such as Turkish 'İ' is kept.
                if (uc == first.toString().uppercase(Locale.ROOT)) {
                    Character.toTitleCase(first).toString()
                } else {
                    uc
                }
            }
        } else {
            first.toString()
        }

        return capitalized + s.substring(1)
    }


    /**
     * Falls back to the platform default only when UTF-8 is unsupported.
     */
    fun getUtf8Charset(): Charset = if (Charset.isSupported("UTF-8")) {
        Charset.forName("UTF-8")
    } else {
        Charset.defaultCharset()
    }


    fun resolveThemeInt(context: Context, @AttrRes attrResId: Int, defaultValue: Int): Int {
        val resolvedAttr = y7.b_2.a(context, attrResId)
        // A null lookup gives defaultValue. Otherwise the raw data field is returned without a
        // type check.
        return resolvedAttr?.data ?: defaultValue
    }

    fun resolveViewInt(view: View, @AttrRes attrResId: Int): Int = y7.b_2.c(view.context, attrResId, view.javaClass.canonicalName)


    fun getFirstSku(p: Purchase): String {
        val skus = p.b()
        // An empty list gives "". Any SKUs after the first are ignored.
        return if (skus.lastIndex >= 0) skus[0] else ""
    }

    /**
     * Null, empty and whitespace-or-control-only strings all count as blank.
     */
    fun isBlank(str: String?): Boolean {
        // Trims like java.lang.String.trim(): every char up to ' ' counts as blank
        return str == null || str.trim { it <= ' ' }.isEmpty()
    }

    /**
     * color2's alpha is scaled by ratio and rounded before it is combined with color1: alpha 255
     * at ratio 0.4 becomes 102.
     */
    fun blendColor(color1: Int, color2: Int, ratio: Float): Int {
        var color2 = color2
        color2 = a_2.e(
            color2, Math.round(Color.alpha(color2) * ratio)
        )
        color2 = a_2.b(color2, color1)
        return color2
    }

    fun loadRoundedImage(
        glide: k_2,
        url: String,
        imageView: ImageView,
        rounderRadius: Int,
        @DrawableRes placeholder: Int
    ) {
        val ops = g_2()
            .D(h_2(), w_2(rounderRadius * 2))
        val transition = r3.c_2()
        transition.q = a4.a_2(350, false)
        val target = glide.r(url).G_2(ops as g_2)
            .R(transition)
            .k(placeholder)
            .s(placeholder).h(i3.k_2.a).L(imageView)
        // Attach the detach listener once per target
        if (target.s == null) {
            val listener = z3.h_2(target)
            target.s = listener
            // u records the registration, so the listener is never added twice.
            if (!target.u) {
                target.q.addOnAttachStateChangeListener(listener)
                target.u = true
            }
        }
    }

    fun clearElement(elementData: Array<Any?>, i: Int) {
        elementData[i] = null
    }

    /**
     * fromIndex is inclusive and toIndex exclusive. Nothing happens when fromIndex >= toIndex.
     */
    fun clearRange(`object`: Array<Any?>, fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            clearElement(`object`, i)
        }
    }


    fun setShadowAlpha(target: View, alpha: Float) {
        val background: Drawable? = target.background
        if (background is b8.g_2) {
            val drawable = background
            val drawableState = drawable.q
            // A() runs only when the alpha actually changes.
            if (drawableState.o != alpha) {
                drawableState.o = alpha
                drawable.A()
            }
        }
    }

    fun updateShadowElevation(target: View, drawable: b8.g_2) {
        val drawableState = drawable.q
        if (drawableState.b != null && drawableState.b.a) {
            val curShadowElevation = o_2.d(target)
            if (drawableState.n != curShadowElevation) {
                drawableState.n = curShadowElevation
                drawable.A()
            }
        }
    }

    fun toStackFrames(stackTrace: Array<StackTraceElement>): List<ug.d_2> =
        stackTrace.map {
            ug.d_2(it.className, it.methodName, it.fileName, it.lineNumber)
        }


    /**
     * A negative maxLength counts as 0 and gives "". "hello" with 3 gives "hel".
     */
    fun truncate(string: String, maxLength: Int): String = if (string.length > max(0, maxLength)) {
        string.substring(0, max(0, maxLength))
    } else {
        string
    }

    override fun zza(): Any {
        val flag: m0_2<Long> = n0_2.b
        return h9_2.r.zza().F().toInt()
    }
}
