package app.ui.ext

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.decor.LastItemDividerDecoration

fun <VH : RecyclerView.ViewHolder> RecyclerView.setupGridLayout(
    adapter: RecyclerView.Adapter<VH>,
    columnCount: Int,
    itemDecoration: RecyclerView.ItemDecoration?,
) {
    this.adapter = adapter
    // GridLayoutManager rejects a columnCount below 1.
    layoutManager = GridLayoutManager(context, columnCount)
    // Decorations add up, so calling this again on the same view draws each decoration twice.
    itemDecoration?.let { addItemDecoration(it) }
}


fun RecyclerView.setupLinearLayout(
    adapter: RecyclerView.Adapter<*>,
    itemDecoration: RecyclerView.ItemDecoration? = null,
    reverseLayout: Boolean = false,
    hasFixedSize: Boolean = false,
) {
    this.adapter = adapter
    layoutManager = LinearLayoutManager(
        context,
        RecyclerView.VERTICAL,
        reverseLayout
    )
    // Pass true only when item changes never alter the list's own size.
    setHasFixedSize(hasFixedSize)
    itemDecoration?.let { addItemDecoration(it) }
}

/**
 * Sets up a vertical linear layout with dividers drawn from [drawableRes].
 */
fun RecyclerView.setupLinearLayoutWithDivider(
    adapter: RecyclerView.Adapter<*>,
    @DrawableRes drawableRes: Int,
    reverseLayout: Boolean = false,
) {
    this.adapter = adapter
    layoutManager = LinearLayoutManager(
        context,
        RecyclerView.VERTICAL,
        reverseLayout
    )
    // If the drawable is missing, the list keeps its adapter and layout but gets no divider.
    val dividerDrawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    addItemDecoration(
        LastItemDividerDecoration(
            context
        ).apply {
            setDrawable(dividerDrawable)
        }
    )
}
