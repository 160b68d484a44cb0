/*
 * Spaces a two-column grid from a fixed 24dp base scaled by the system density. The first row gets
 * 24dp on top and later rows 12dp, while inner column edges get 12dp and outer edges stay 0.
 */
package ui.decor

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.orZero
import kotlin.math.roundToInt

class GridSpacingItemDecoration(horizontalSpacing: Int = 24, bottomSpacing: Int = 0, spanCount: Int = 2) :
    RecyclerView.ItemDecoration() {
    private val spacing = bottomSpacing
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val bottomSpacing = (24 * Resources.getSystem().displayMetrics.density).toInt()
        val defaultSpacing = (spacing * Resources.getSystem().displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position < 2) bottomSpacing else bottomSpacing / 2
        val row: Int = if (position < 2) 1
        else (position / 2) + 1
        val totalCount: Int = parent.adapter?.itemCount.orZero()
        // Number of rows in a two-column grid
        val totalItems: Int = if (totalCount <= 2) 1
        else if (totalCount % 2 == 0) (totalCount / 2)
        else ((totalCount / 2) + 0.5).roundToInt()
        // Row count rounds up for odd totals: 5 items give 2 + 0.5, which rounds to 3 rows, and 0
        // to 2 items give 1 row. Only the last row takes bottomSpacing dp below it instead of
        // 12dp.
        outRect.bottom = if (row != totalItems) bottomSpacing / 2 else defaultSpacing
        // Even positions sit in the left column and odd positions in the right.
        if (position % 2 == 0) {
            outRect.left = 0
            outRect.right = bottomSpacing / 2
        } else if ((position + 1) % 2 == 0) {
            outRect.left = bottomSpacing / 2
            outRect.right = 0
        } else {
            outRect.right = bottomSpacing / 2
            outRect.left = bottomSpacing / 2
        }
    }
}
