@file:JvmName("ViewExtensionsKt")

package app.ui.ext

import android.view.View
import android.view.ViewGroup

import app.ui.listeners.ThrottledClickListener

fun View.isAboveHeightFraction(pixels: Int): Boolean {
    val heightPixels = resources.displayMetrics.heightPixels
    // Strictly greater: on a 2000px-high screen, 600px gives 0.3 (true) and 500px gives exactly
    // 0.25 (false).
    return (pixels.toDouble() / heightPixels) > 0.25
}

// Only top and bottom are added to the current margins; left and right keep their current values.
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        top?.plus((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        bottom?.plus((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
    )
    // New margins are only applied once the view is laid out again.
    requestLayout()
}

/** The same, called with the margin names of the layout attributes. */
fun View.setMargins(marginTop: Int? = null, marginBottom: Int? = null) = setMargins(top = marginTop, bottom = marginBottom)

/** The same, called with the view as the first argument. */
@JvmName("setMarginsOf")
fun setMargins(view: View, top: Int? = null, bottom: Int? = null) = view.setMargins(top = top, bottom = bottom)

// Only top and bottom are added to the current padding; start and end keep their current values.
fun View.setPaddings(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    // Values add to the current padding, so paddingTop 16 with top 8 gives 24; repeated calls keep
    // adding.
    setPadding(
        paddingStart,
        top?.plus(paddingTop) ?: paddingTop,
        paddingEnd,
        bottom?.plus(paddingBottom) ?: paddingBottom
    )
    requestLayout()
}

/**
 * Every click passes through ThrottledClickListener before reaching the callback.
 */
fun View.setOnSingleClick(onSingleClick: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener { view ->
        onSingleClick(view)
    })
}

/** [setOnSingleClick] called as a plain function: setOnSingleClick(view) { ... }. */
@JvmName("setOnSingleClickOf")
fun setOnSingleClick(view: View, onSingleClick: (View) -> Unit) = view.setOnSingleClick(onSingleClick)
