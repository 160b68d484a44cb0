package viewholders

import android.view.View
import com.altarel.life.apps.enums.MenuType

/**
 * Click on a menu row: tells the holder's listener which entry was picked.
 */
class MenuItemClickListener(private val holder: MenuViewHolder, private val menu: MenuType) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.listener.onMenuSelected(menu)
    }
}
