package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

/**
 * The views of view_moderated_by.
 */
class ModeratedByViewBinding(
    val root: ConstraintLayout,
    val aiTV: TextView,
    val guideline30: Guideline,
    val guideline70: Guideline,
    val helpIV: ImageView,
    val randomTV: TextView,
    val titleAndHelpBarrier: Barrier,
    val titleTV: TextView,
    val youTV: TextView,
)
