/*
 * Turns the first case-insensitive occurrence of a span text in a TextView's current text into a
 * clickable link. It can also style that text with a font and a color resource, then writes the
 * result back as the view's text.
 */
package app.ui.ext

import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.altarel.life.apps.entity.properties.SpanProperties

fun TextView.applyClickableSpan(spanProperties: SpanProperties) {
    // The string resource id takes priority over the literal spanText.
    val spanText = spanProperties.spanTextResId?.let {
        resources.getString(it.toInt())
    } ?: spanProperties.spanText ?: ""

    val text = text

    val startIndex = text.indexOf(spanText, ignoreCase = true)
    // When the span text does not occur, the view is left unchanged: no movement method, highlight
    // or spans are set.
    if (startIndex == -1) return
    val endIndex = startIndex + spanText.length

    // Span to make text clickable and clean up
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
    val spannable = SpannableString(this.text)

    val span = ClickableLinkSpan(spanProperties.clickAction)
    spannable.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    spanProperties.fontResId?.let { fontResId ->
        val resId = fontResId.toInt()
        val context = context
        // Only the font's style is applied, through a StyleSpan, not its typeface. Below API 26
        // the compat loader may return null, and then no style span is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val font = context.resources.getFont(resId)
            val fontSpan = StyleSpan(font.style)
            spannable.setSpan(fontSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val font = ResourcesCompat.getFont(context, resId)
            font?.style?.let { style ->
                val fontSpan = StyleSpan(style)
                spannable.setSpan(fontSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    spanProperties.colorResId?.let { colorResId ->
        val resId = colorResId.toInt()
        val context = context
        val color = ContextCompat.getColor(context, resId)
        val colorSpan = ForegroundColorSpan(color)
        spannable.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Only the first match is spanned; for example, spanText "terms" in "Terms and terms" marks
    // indices 0 to 5.
    this.text = spannable
}

inline fun TextView.applyClickableSpanIf(
    spanProperties: SpanProperties,
    condition: Boolean,
) {
    if (condition) {
        applyClickableSpan(spanProperties)
    }
}
