/*
 * Sets vertical offsets for list items, converting dp with the system display density. The first
 * item gets 24dp above it, every later item gets a negative 4dp top so it overlaps the one before,
 * and the last item gets 24dp below.
 */
package ui.decor

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.orZero
import kotlin.math.roundToInt

class EdgeSpacingItemDecoration(
    spanCount: Int,
    spacing: Int,
    edgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = (24 * Resources.getSystem().displayMetrics.density).roundToInt()
        } else {
            outRect.top = (-4 * Resources.getSystem().displayMetrics.density).roundToInt()
            // A single item gets only its top offset, since position 0 skips the last-item check.
            val totalCount = parent.layoutManager?.itemCount.orZero()
            if (position == totalCount - 1) {
                outRect.bottom = (24 * Resources.getSystem().displayMetrics.density).roundToInt()
            }
        }
    }
}
