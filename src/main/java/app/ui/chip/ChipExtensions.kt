package app.ui.chip

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Inflates the chip layout into the group and shows the text on it.
 */
fun ChipGroup.addChip(@LayoutRes resId: Int, text: String) {
    val chip = LayoutInflater.from(context).inflate(resId, this, false) as Chip
    chip.text = text
    addView(chip)
}

/**
 * Removes the first chip whose text is the title; nothing happens when none has it.
 */
fun ChipGroup.removeChipByTitle(title: String) {
    for (i in 0 until childCount) {
        val chip = getChildAt(i)
        if (chip is Chip && chip.text.toString() == title) {
            removeView(chip)
            return
        }
    }
}
