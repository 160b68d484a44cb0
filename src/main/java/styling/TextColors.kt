package styling

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Sets the text color from a color resource.
 */
fun TextView.setTextColorResId(@ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}

/** The same, called with the view as the first argument. */
object TextColorUtils {
    @JvmStatic
    fun setTextColor(textView: TextView, @ColorRes colorResId: Int) = textView.setTextColorResId(colorResId)
}
