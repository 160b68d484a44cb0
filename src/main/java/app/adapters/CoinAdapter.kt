/*
 * Lists coins in a RecyclerView: each row inflates item_coin into a CoinViewHolder that shares the
 * single click listener given to the adapter, and binding hands that holder the coin at the row's
 * position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altarel.life.apps.entity.coin.Coin
import com.altarel.life.apps.werewolf.R
import holder.CoinViewHolder

/**
 * Rows come from `items`; whoever fills the list must notify the adapter.
 */
class CoinAdapter(private val listener: CoinViewHolder.CoinClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Coin>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coin, parent, false)
        return CoinViewHolder(view, listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder returns a CoinViewHolder in every case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoinViewHolder).bind(items[position])
    }
}
