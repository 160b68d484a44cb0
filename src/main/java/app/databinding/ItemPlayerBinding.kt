package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of item_player.
 */
class ItemPlayerBinding(
    val root: ConstraintLayout,
    val avatarIV: ImageView,
    val backgroundIV: View,
    val badgeTV: TextView,
    val checkIV: ImageView,
    val nameTV: TextView,
)
