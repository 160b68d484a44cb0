package viewholders

import android.view.View
import com.altarel.life.apps.entity.player.PlayerWrapped

/**
 * Hands a tap on a player card to the holder's listener, with the card's player.
 */
class PlayerItemClickListener(
    private val holder: PlayerViewHolder,
    private val item: PlayerWrapped,
) : (View) -> Unit {
    override fun invoke(view: View) = holder.listener.onPlayerClick(item)
}
