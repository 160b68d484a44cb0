package ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2

class LastItemDividerDecoration(context: Context) : m_2(
    context,
    1
) {
    /**
     * Every item except the last reserves space for a. When b is 1 that space is a's intrinsic
     * height below; otherwise it is a's intrinsic width to the right.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.J(view)
        val itemCount = state.b()
        // Check if it's the last item and skip the divider
        if (position == itemCount - 1) {
            outRect.setEmpty()  // No divider after the last item
        } else if (a == null) {
            outRect.set(0, 0, 0, 0) // No divider, so no need to set any offset
        } else {
            // Apply divider only between items
            if (b == 1) {
                outRect.set(0, 0, 0, a?.intrinsicHeight ?: 0)
            } else {
                outRect.set(0, 0, a?.intrinsicWidth ?: 0, 0)
            }
        }
    }
}
