package ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

class LastItemDividerDecoration(context: Context, private val orientation: Int = 1) : DividerItemDecoration(
    context,
    orientation
) {
    /**
     * Every item except the last reserves space for the divider drawable. When the orientation
     * is 1 that space is its intrinsic height below; otherwise its intrinsic width to the right.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // Check if it's the last item and skip the divider
        if (position == itemCount - 1) {
            outRect.setEmpty()  // No divider after the last item
        } else if (drawable == null) {
            outRect.set(0, 0, 0, 0) // No divider, so no need to set any offset
        } else {
            // Apply divider only between items
            if (orientation == 1) {
                outRect.set(0, 0, 0, drawable?.intrinsicHeight ?: 0)
            } else {
                outRect.set(0, 0, drawable?.intrinsicWidth ?: 0, 0)
            }
        }
    }
}
