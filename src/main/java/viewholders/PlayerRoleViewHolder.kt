package viewholders

import androidx.recyclerview.widget.RecyclerView
import layouts.ItemPlayerRoleBinding

/**
 * One row of the players' roles.
 */
class PlayerRoleViewHolder(val binding: ItemPlayerRoleBinding) : RecyclerView.ViewHolder(binding.root)
