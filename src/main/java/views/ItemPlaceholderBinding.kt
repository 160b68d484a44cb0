package views

import android.view.View

/**
 * The root of item_fake, the row of an unknown view type.
 */
class ItemPlaceholderBinding(val root: View, val variant: Int)
