package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRoleBinding
import com.altarel.life.apps.entity.role.Role

/**
 * One role card of the pick-a-role list; picking it goes to [listener].
 */
class RoleViewHolder(
    val binding: ItemRoleBinding,
    val listener: RoleClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    interface RoleClickListener {
        fun onRolePicked(role: Role)
    }
}
