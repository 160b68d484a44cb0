/*
 * Helpers that build and toggle lists of LoadingIndicator placeholders shown over a RecyclerView.
 */
package app.ui.ext

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.altarel.life.apps.werewolf.R
import loading.LoadingIndicator
import loading.LoadingIndicatorHost
import loading.LoadingIndicatorImpl

/**
 * Fills the list only while it is empty, so a list that already has items is left as is and
 * populate is not called.
 */
fun MutableList<LoadingIndicator>.populateIfEmpty(populate: (MutableList<LoadingIndicator>) -> Unit) {
    if (this.isEmpty()) {
        val indicators = ArrayList<LoadingIndicator>()
        populate(indicators)
        addAll(indicators)
    }
}

/**
 * Builds an indicator with 20 items of itemLayout, a white background, durationMillis 2000 and no
 * auto-repeat. It passes orientation straight to the builder and expands the indicator before
 * returning it, so it shows at once.
 */
fun createLoadingIndicator(
    host: LoadingIndicatorHost,
    parentView: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    @LayoutRes itemLayout: Int,
    orientation: Int = 20,
): LoadingIndicator {
    val builder = LoadingIndicatorImpl.Builder(parentView)
    builder.adapter = adapter
    builder.itemLayoutRes = itemLayout
    builder.durationMillis = 2000
    builder.itemCount = 20
    builder.backgroundColor = ContextCompat.getColor(parentView.context, R.color.white)
    builder.autoRepeat = false
    builder.orientation = orientation
    val loadingIndicatorImpl = LoadingIndicatorImpl(builder)
    loadingIndicatorImpl.expand()
    return loadingIndicatorImpl
}

fun List<LoadingIndicator>.setAllItemsExpanded(expanded: Boolean) {
    this.forEach {
        if (expanded) {
            it.expand()
        } else {
            it.collapse()
        }
    }
}
