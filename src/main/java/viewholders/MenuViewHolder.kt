package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMenuBinding
import com.altarel.life.apps.enums.MenuType

/**
 * One menu row; a tap on it reaches [listener] with the row's MenuType.
 */
class MenuViewHolder(val binding: ItemMenuBinding, val listener: MenuItemListener) : RecyclerView.ViewHolder(binding.root) {

    fun interface MenuItemListener {
        fun onMenuSelected(menu: MenuType)
    }
}
