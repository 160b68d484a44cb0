package app.ui.ext

import android.widget.CompoundButton

/**
 * The button is ignored. Only the new checked state is passed on.
 */
fun onOneTitleChipChecked(button: CompoundButton, checked: Boolean, onCheckedChanged: (checked: Boolean) -> Unit) {
    onCheckedChanged(checked)
}
