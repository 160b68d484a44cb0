package app.ui.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll listener for recycler views to implement endless (paged loading) logic.
 *
 * Triggers [onLoadMore] callback when the user approaches the end of the list,
 * unless [isLoading] or [isLastPage] are true.
 */
class EndlessScrollListener : RecyclerView.OnScrollListener() {

    /** Flag indicating whether a page load is currently in progress. */
    var isLoading = false

    /** Flag indicating whether the last page has been loaded. */
    var isLastPage = false

    /** LinearLayoutManager attached to the RecyclerView. */
    var layoutManager: LinearLayoutManager? = null

    /** Callback invoked to load the next page. Defaults to no-op. */
    var onLoadMore: () -> Unit = NoOpLoadMoreAction

    /** Default no-op load more action. */
    private object NoOpLoadMoreAction : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Detects scroll events and triggers [onLoadMore] when the user is near
     * the end of the list based on the last completely visible item.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Copied to a local so the null check smart-casts the mutable property.
        val localLayoutManager = layoutManager
        if (
            localLayoutManager != null &&
            !isLoading &&
            !isLastPage
        ) {
            val lastVisibleItemPosition: Int =
                    localLayoutManager.findLastCompletelyVisibleItemPosition()

            val loadMoreThreshold = 3
            // With 20 items, a load fires once position 18 is fully visible (18 + 3 > 20). The
            // position is -1 when no item is fully visible, so a list of 0 or 1 items also fires.
            if (lastVisibleItemPosition + loadMoreThreshold > localLayoutManager.itemCount) {
                // Fires on every scroll event while these conditions hold, so callers set
                // isLoading before starting a load.
                onLoadMore()
            }
        }
    }
}
