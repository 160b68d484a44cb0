package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of item_role.
 */
class ItemRoleBinding(
    val root: ConstraintLayout,
    val countOfCoinsTV: TextView,
    val divider: View,
    val iconIV: ImageView,
    val overlayIV: View,
    val positionTV: TextView,
    val priceAndPositionBarrier: Barrier,
    val priceLL: LinearLayout,
    val titleTV: TextView,
)
