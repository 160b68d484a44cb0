/*
 * Spaces a vertical list in dp scaled by the system display density, truncated to whole pixels.
 * Each inner gap is split as half of middleSpacing on either side, so two neighbours add up to the
 * full value. For example, middleSpacing 10 at density 2 gives 20px, which is 10px above and below
 * each inner item.
 */
package ui.decor

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An item decoration that adds vertical spacing above the first item, between items
 * and below the last item.
 */
class SectionSpacingItemDecoration(
    private val topSpacing: Int = 0,
    private val middleSpacing: Int = 0,
    private val bottomSpacing: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
        val itemCount: Int? = parent.layoutManager?.itemCount
        val top = (topSpacing * Resources.getSystem().displayMetrics.density).toInt()
        val middle = (middleSpacing * Resources.getSystem().displayMetrics.density).toInt()
        val bottom = (bottomSpacing * Resources.getSystem().displayMetrics.density).toInt()
        // With no layout manager, only the horizontal zeros below are set.
        if (itemCount != null) {
            // In a one-item list, position 0 matches the first branch, so the item gets middle/2
            // below it instead of bottomSpacing.
            when (position) {
                // First item
                0 -> {
                    outRect.top = top
                    outRect.bottom = middle / 2
                }
                // Last item
                itemCount - 1 -> {
                    outRect.top = middle / 2
                    outRect.bottom = bottom
                }
                // Middle items
                else -> {
                    outRect.bottom = middle / 2
                    outRect.top = middle / 2
                }
            }
        }
        // No horizontal spacing
        outRect.left = 0
        outRect.right = 0
    }
}
