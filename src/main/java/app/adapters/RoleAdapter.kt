/*
 * Shows role cards with an icon, a title, a coin price and optional price, position and overlay
 * controls, and routes taps on each of those areas to separate listeners. Each Role item carries
 * the resource ids and visibility flags, and onBindViewHolder applies them all on every bind, so
 * recycled rows take on the new item's state. onCreateViewHolder checks eight child views in a
 * fixed order before building the holder with the listener passed to the constructor.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.entity.role.Role
import com.altarel.life.apps.werewolf.R
import app.databinding.ItemRoleBinding
import app.ui.ext.setOnSingleClick
import viewholders.RoleItemClickListener
import viewholders.RoleOverlayClickListener
import viewholders.RolePositionClickListener
import viewholders.RolePriceClickListener
import viewholders.RoleViewHolder

class RoleAdapter(val listener: RoleViewHolder.RoleClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by the caller, who must also notify the adapter; each bind reads the item by
     * position.
     */
    val items = mutableListOf<Role>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RoleViewHolder).binding.apply {
            val item = items[position]

            iconIV.setImageResource(item.iconResId)
            titleTV.setText(item.titleTextResId)
            root.setBackgroundResource(item.backgroundResId)
            // Prices below 10 get a leading zero, so 7 is shown as 07 while 12 stays 12.
            val coins = if (item.price < 10) "0" + item.price else item.price.toString()
            countOfCoinsTV.text = coins
            divider.visibility = if (item.isDividerVisible) View.VISIBLE else View.GONE
            // The price button takes one of two rounded backgrounds picked by isPriceButtonEnable;
            // its visibility is set separately below.
            priceLL.setBackgroundResource(
                when (item.isPriceButtonEnable) {
                    true -> R.drawable.bg_rectangle_rounded_5_main_violet
                    false -> R.drawable.bg_rectangle_rounded_5_main_black_op_45
                }
            )
            priceLL.visibility = if (item.isPriceButtonVisible) View.VISIBLE else View.GONE
            positionTV.visibility = if (item.isPositionButtonVisible) View.VISIBLE else View.GONE
            overlayIV.visibility = if (item.isOverlayVisible) View.VISIBLE else View.GONE

            // When positionTextResId is null, setText is not called and positionTV keeps whatever
            // text it last held.
            item.positionTextResId?.let(positionTV::setText)

            // Listeners for the row, the price and the position are rebuilt with the current
            // holder and item on each bind, while the overlay uses the same
            // RoleOverlayClickListener object for every row.
            root.setOnSingleClick(RoleItemClickListener(holder, item))
            priceLL.setOnSingleClick(RolePriceClickListener(holder, item))
            positionTV.setOnSingleClick(RolePositionClickListener(holder, item))
            overlayIV.setOnSingleClick(RoleOverlayClickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val factory = LayoutInflater.from(parent.context)
        val view = factory.inflate(R.layout.item_role, parent, false)
        // missingId is set before every lookup, so the exception names the first missing child, in
        // the same order as the binding's constructor arguments.
        var missingId = R.id.countOfCoinsTV
        val countOfCoinsTV: TextView? = ViewBindings.findChildViewById(view, R.id.countOfCoinsTV)
        if (countOfCoinsTV != null) {
            missingId = R.id.divider
            val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.iconIV
                val iconIV: ImageView? = ViewBindings.findChildViewById(view, R.id.iconIV)
                if (iconIV != null) {
                    missingId = R.id.overlayIV
                    val overlayIV: View? = ViewBindings.findChildViewById(view, R.id.overlayIV)
                    if (overlayIV != null) {
                        missingId = R.id.positionTV
                        val positionTV: TextView? = ViewBindings.findChildViewById(view, R.id.positionTV)
                        if (positionTV != null) {
                            missingId = R.id.priceAndPositionBarrier
                            val barrier: Barrier? = ViewBindings.findChildViewById(view, R.id.priceAndPositionBarrier)
                            if (barrier != null) {
                                missingId = R.id.priceLL
                                val priceLL: LinearLayout? = ViewBindings.findChildViewById(view, R.id.priceLL)
                                if (priceLL != null) {
                                    missingId = R.id.titleTV
                                    val titleTV: TextView? = ViewBindings.findChildViewById(view, R.id.titleTV)
                                    if (titleTV != null) {
                                        return RoleViewHolder(
                                            ItemRoleBinding(
                                                view as ConstraintLayout,
                                                countOfCoinsTV,
                                                divider,
                                                iconIV,
                                                overlayIV,
                                                positionTV,
                                                barrier,
                                                priceLL,
                                                titleTV
                                            ),
                                            listener
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
