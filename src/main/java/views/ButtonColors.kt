package views

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton

/** Fills the button with the colour [colorResId]. */
fun MaterialButton.setButtonColor(@ColorRes colorResId: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, colorResId)
}

/** Writes the button's label in the colour [colorResId]. */
fun MaterialButton.setButtonTextColor(@ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}
