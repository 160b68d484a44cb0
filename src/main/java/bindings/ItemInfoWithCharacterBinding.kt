package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of item_info_with_character_and_description_res_id.
 */
class ItemInfoWithCharacterBinding(
    val root: ConstraintLayout,
    val descriptionTV: TextView,
    val iconIV: ImageView,
    val titleTV: TextView,
)
