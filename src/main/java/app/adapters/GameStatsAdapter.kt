/*
 * Shows game stats in a RecyclerView: each row inflates item_game_stats, its holder looks up the
 * two text views once, and binding fills them from the stat at that position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altarel.life.apps.entity.game.GameStats
import com.altarel.life.apps.werewolf.R

/**
 * One row per stat: its title and its count ("0" while the count is unknown). Whoever fills
 * `stats` notifies the adapter.
 */
class GameStatsAdapter : RecyclerView.Adapter<GameStatsAdapter.GameStatsViewHolder>() {

    val stats = mutableListOf<GameStats>()

    override fun getItemCount(): Int = stats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameStatsViewHolder =
        GameStatsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_stats, parent, false))

    override fun onBindViewHolder(holder: GameStatsViewHolder, position: Int) {
        val stat = stats[position]
        // A null title clears the text, so a recycled row does not keep the title of the stat it
        // showed before.
        stat.titleResId?.let { holder.titleTV.setText(it) } ?: run { holder.titleTV.text = "" }
        holder.scoreTV.text = (stat.score ?: 0).toString()
    }

    /**
     * The findViewById lookups run once per holder when it is created, not on every bind.
     */
    class GameStatsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val scoreTV: TextView = view.findViewById(R.id.scoreTV)
    }
}
