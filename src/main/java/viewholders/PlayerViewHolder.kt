package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPlayerBinding
import com.altarel.life.apps.entity.player.PlayerWrapped

/**
 * One player card of a players grid; a tap on it goes to [listener].
 */
class PlayerViewHolder(
    val binding: ItemPlayerBinding,
    val listener: PlayerClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    /** A screen takes a tap on a card as a click (tap your photo) or a selection (pick a target). */
    interface PlayerClickListener {
        fun onPlayerClick(player: PlayerWrapped) = onPlayerSelected(player)

        fun onPlayerSelected(player: PlayerWrapped) {}
    }
}
