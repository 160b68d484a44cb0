/*
 * Stateless helper singleton grouping unrelated utilities: Glide image loading and preloading,
 * color alpha arithmetic, Material theme-attribute resolution and shape-drawable elevation, string
 * helpers and array clearing. No method keeps state between calls; clearRange is the only one that
 * delegates to another here. The object also implements l0_2 through zza.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import com.android.billingclient.api.Purchase
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.internal.ViewUtils
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import s6.h9_2
import y6.l0_2
import y6.m0_2
import y6.n0_2
import java.nio.charset.Charset
import java.util.Locale
import kotlin.math.max

object AppUtils : l0_2 {
    fun createObjectArray(capacity: Int): Array<Any?> {
        // A negative capacity throws IllegalArgumentException; zero yields an empty array, and
        // every slot starts as null.
        require(capacity >= 0) { "capacity must be non-negative." }
        return arrayOfNulls(capacity)
    }

    fun preloadImage(glide: RequestManager, url: String) {
        // DiskCacheStrategy.DATA stores the original downloaded bytes, so later loads of the same
        // url can decode from disk.
        val req = glide.downloadOnly().diskCacheStrategy(DiskCacheStrategy.DATA).load(url)
        // submit() waits on a RequestFutureTarget of the original size, called back directly.
        val prefetchTarget = req.submit()
        // Blocks the calling thread until the download ends; a failure surfaces as an exception
        // from get().
        prefetchTarget.get()
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    fun scaleAlpha(color: Int, factor: Int): Int {
        // Integer math, e.g. alpha 200 with factor 128 gives 200*128/255 = 100; factor 255 keeps
        // the alpha unchanged.
        val alphaComponent = Color.alpha(color) * factor / 255
        return ColorUtils.setAlphaComponent(color, alphaComponent)
    }

    /**
     * Only 1 selects cut corners; 0 and every other value fall back to rounded corners.
     */
    fun createStrategy(provider: Int): CornerTreatment = when (provider) {
        0 -> RoundedCornerTreatment()
        1 -> CutCornerTreatment()
        else -> RoundedCornerTreatment()
    }

    fun capitalize(s: String): String {
        if (s.isEmpty()) return s

        val first = s[0]
        val capitalized = if (Character.isLowerCase(first)) {
            val uc = first.toString().uppercase(Locale.getDefault())
            // A letter whose uppercase form is several chars, such as "ß" becoming "SS", keeps
            // only the first char uppercase, so "ßa" becomes "Ssa"; 'ŉ' keeps its full uppercase
            // form.
            if (uc.length > 1) {
                if (first != 'ŉ') uc[0] + uc.substring(1).lowercase(Locale.ROOT) else uc
            } else {
                // When the default locale agrees with the root locale, title case is used, so
                // digraphs like 'ǆ' become 'ǅ'; otherwise the locale-specific uppercase letter is
                // kept.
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


    fun getUtf8Charset(): Charset = if (Charset.isSupported("UTF-8")) {
        Charset.forName("UTF-8")
    } else {
        Charset.defaultCharset()
    }


    fun resolveThemeInt(context: Context, @AttrRes attrResId: Int, defaultValue: Int): Int {
        val resolvedAttr = MaterialAttributes.resolve(context, attrResId)
        // Falls back to defaultValue when the attribute is not defined in the context's theme.
        return resolvedAttr?.data ?: defaultValue
    }

    /**
     * Unlike resolveThemeInt there is no default: an unresolved attribute throws, with the view's
     * class name in the message.
     */
    fun resolveViewInt(view: View, @AttrRes attrResId: Int): Int = MaterialAttributes.resolveOrThrow(view.context, attrResId, view.javaClass.canonicalName)


    fun getFirstSku(p: Purchase): String {
        val skus = p.skus
        // A purchase with no skus yields an empty string instead of throwing.
        return if (skus.lastIndex >= 0) skus[0] else ""
    }

    fun isBlank(str: String?): Boolean {
        // Trims like java.lang.String.trim(): every char up to ' ' counts as blank
        return str == null || str.trim { it <= ' ' }.isEmpty()
    }

    fun blendColor(color1: Int, color2: Int, ratio: Float): Int {
        var color2 = color2
        // ratio scales color2's alpha, e.g. opaque color2 with ratio 0.5 gives alpha round(127.5)
        // = 128, which is then composited over color1.
        color2 = ColorUtils.setAlphaComponent(
            color2, Math.round(Color.alpha(color2) * ratio)
        )
        color2 = ColorUtils.compositeColors(color2, color1)
        return color2
    }

    fun loadRoundedImage(
        glide: RequestManager,
        url: String,
        imageView: ImageView,
        rounderRadius: Int,
        @DrawableRes placeholder: Int
    ) {
        val ops = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(rounderRadius * 2))
        val transition = DrawableTransitionOptions()
            .crossFade(DrawableCrossFadeFactory.Builder(350).setCrossFadeEnabled(false).build())
        val target = glide.load(url).apply(ops)
            .transition(transition)
            .placeholder(placeholder)
            .error(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        // Attach the detach listener once per target; clearOnDetach adds it only once.
        target.clearOnDetach()
    }

    fun clearElement(elementData: Array<Any?>, i: Int) {
        elementData[i] = null
    }

    /**
     * fromIndex is inclusive and toIndex exclusive; fromIndex >= toIndex clears nothing, and
     * indices outside the array throw.
     */
    fun clearRange(`object`: Array<Any?>, fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            clearElement(`object`, i)
        }
    }


    fun setShadowAlpha(target: View, alpha: Float) {
        val background: Drawable? = target.background
        // Null backgrounds and other drawable types are left untouched.
        if (background is MaterialShapeDrawable) {
            // The drawable updates only when the value actually changes.
            background.elevation = alpha
        }
    }

    fun updateShadowElevation(target: View, drawable: MaterialShapeDrawable) {
        if (drawable.isElevationOverlayEnabled) {
            // The drawable updates only when the value actually changes.
            drawable.parentAbsoluteElevation = ViewUtils.getParentAbsoluteElevation(target)
        }
    }

    /**
     * Keeps frame order; the file name can be null and the line number negative when the runtime
     * does not know them.
     */
    fun toStackFrames(stackTrace: Array<StackTraceElement>): List<ug.d_2> =
        stackTrace.map {
            ug.d_2(it.className, it.methodName, it.fileName, it.lineNumber)
        }


    /**
     * A negative maxLength counts as 0 and yields an empty string; for example, "hello" with 3
     * gives "hel".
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
