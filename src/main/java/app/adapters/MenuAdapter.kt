/*
 * Lists MenuType entries as rows with an icon and a title, building each holder with the listener
 * passed to the constructor and attaching a click listener to each row on bind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.enums.MenuType
import com.altarel.life.apps.werewolf.R
import app.databinding.ItemMenuBinding
import app.ui.ext.setOnSingleClick
import viewholders.MenuItemClickListener
import viewholders.MenuViewHolder

class MenuAdapter(val listener: MenuViewHolder.MenuItemListener) : RecyclerView.Adapter<MenuViewHolder>() {
    /**
     * Filled from outside; the caller must notify the adapter after changing it.
     */
    val items = mutableListOf<MenuType>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.binding.apply {
            val menu = items[position]

            iconIV.setImageResource(menu.iconResId)
            titleTV.setText(menu.titleResId)

            // A new click listener is made on every bind, so a recycled holder's root reports the
            // menu entry now at this position.
            root.setOnSingleClick(MenuItemClickListener(holder, menu))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
        // missingId is advanced before each lookup, so the exception names the first child not
        // found, checking iconIV before titleTV.
        var missingId = R.id.iconIV
        val iconIV: ImageView? = ViewBindings.findChildViewById(view, R.id.iconIV)
        if (iconIV != null) {
            missingId = R.id.titleTV
            val titleTV: TextView? = ViewBindings.findChildViewById(view, R.id.titleTV)
            if (titleTV != null) {
                return MenuViewHolder(ItemMenuBinding(view as LinearLayout, iconIV, titleTV), listener)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
