/*
 * Swaps a RecyclerView's adapter between a placeholder adapter and the Builder's own adapter. The
 * Builder carries the list, its real adapter and the placeholder settings, and the constructor
 * builds the placeholder adapter from them once. expand and collapse then flip isExpanded and set
 * the list's adapter to match.
 */
package loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Skeleton rows for a RecyclerView: while expanded the list shows itemCount rows of itemLayoutRes
 * in place of its adapter; collapse puts the list's adapter back.
 */
class LoadingIndicatorImpl(private val builder: Builder) : LoadingIndicator {

    private val placeholderAdapter = PlaceholderAdapter(builder.itemLayoutRes, builder.itemCount, builder.backgroundColor)

    var isExpanded = false
        private set

    override fun expand() {
        // Both calls do nothing when already in the requested state, so a second expand does not
        // set the same adapter again.
        if (isExpanded) return
        isExpanded = true
        builder.recyclerView.adapter = placeholderAdapter
    }

    override fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        // builder.adapter is read at this moment, not when expand ran; if it is null, the list is
        // left with no adapter.
        builder.recyclerView.adapter = builder.adapter
    }

    class Builder(val recyclerView: RecyclerView) {
        var adapter: RecyclerView.Adapter<*>? = null
        /**
         * The default of 0 names no layout, so itemLayoutRes must be set before the list creates
         * its first placeholder row, or inflation fails.
         */
        @LayoutRes var itemLayoutRes: Int = 0
        var durationMillis: Int = 1000
        var itemCount: Int = 10
        @ColorInt var backgroundColor: Int = 0
        var autoRepeat: Boolean = true
        var orientation: Int = 0
    }

    private class PlaceholderAdapter(
        @LayoutRes private val itemLayoutRes: Int,
        private val count: Int,
        @ColorInt private val backgroundColor: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)
            // A color of 0 means the layout's own background is kept, so a fully transparent color
            // cannot be applied through this setting.
            if (backgroundColor != 0) view.setBackgroundColor(backgroundColor)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Nothing is bound, so every placeholder row shows the layout exactly as inflated.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
