/*
 * Extensions that attach an adapter, a layout manager and optional item decorations to a
 * RecyclerView in one call. Each call adds its decoration without removing earlier ones, so
 * running a setup twice on the same view stacks decorations.
 */
package app.ui.ext

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.decor.LastItemDividerDecoration

fun <VH : RecyclerView.ViewHolder> RecyclerView.setupGridLayout(
    adapter: RecyclerView.Adapter<VH>,
    columnSpan: Int = 2,
    itemDecoration: RecyclerView.ItemDecoration? = null,
) {
    this.adapter = adapter
    // GridLayoutManager rejects a columnSpan below 1.
    layoutManager = GridLayoutManager(context, columnSpan)
    itemDecoration?.let { addItemDecoration(it) }
}


/**
 * Vertical list. With reverseLayout set to true, items are laid out from the bottom. hasFixedSize
 * lets RecyclerView skip relayout when the adapter's content changes but the view's own size does
 * not.
 */
fun RecyclerView.setupLinearLayout(
    adapter: RecyclerView.Adapter<*>,
    decoration: RecyclerView.ItemDecoration? = null,
    reverseLayout: Boolean = false,
    hasFixedSize: Boolean = false,
) {
    this.adapter = adapter
    layoutManager = LinearLayoutManager(
        context,
        RecyclerView.VERTICAL,
        reverseLayout
    )
    setHasFixedSize(hasFixedSize)
    decoration?.let { addItemDecoration(it) }
}

/** The same, called with the decoration named sectionDecoration. */
fun RecyclerView.setupLinearLayout(adapter: RecyclerView.Adapter<*>, sectionDecoration: RecyclerView.ItemDecoration) =
    setupLinearLayout(adapter, decoration = sectionDecoration)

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
    // If the drawable resource resolves to null, the adapter and layout manager stay set but no
    // divider is added.
    val dividerDrawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    addItemDecoration(
        LastItemDividerDecoration(
            context
        ).apply {
            setDrawable(dividerDrawable)
        }
    )
}
