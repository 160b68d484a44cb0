package viewholders

import android.view.View
import com.altarel.life.apps.entity.role.Role

/** A tap on the card picks (or drops) its role. */
class RoleItemClickListener(private val holder: RoleViewHolder, private val role: Role) : (View) -> Unit {
    override fun invoke(view: View) = holder.listener.onRolePicked(role)
}

/** A tap on the price button picks (or drops) the role. */
class RolePriceClickListener(private val holder: RoleViewHolder, private val role: Role) : (View) -> Unit {
    override fun invoke(view: View) = holder.listener.onRolePicked(role)
}

/** A tap on the pick stamp drops the pick. */
class RolePositionClickListener(private val holder: RoleViewHolder, private val role: Role) : (View) -> Unit {
    override fun invoke(view: View) = holder.listener.onRolePicked(role)
}

/** The overlay over roles that can no longer be picked takes the tap, so nothing happens. */
object RoleOverlayClickListener : (View) -> Unit {
    override fun invoke(view: View) {}
}
