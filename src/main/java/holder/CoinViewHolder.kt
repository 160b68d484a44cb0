package holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.entity.coin.Coin
import com.altarel.life.apps.werewolf.R

/**
 * One coin pack row of the shop: icon, title and price. A tap hands the pack to [listener].
 */
class CoinViewHolder(view: View, private val listener: CoinClickListener) : RecyclerView.ViewHolder(view) {

    interface CoinClickListener {
        fun onCoinClick(coin: Coin)
    }

    private val iconIV: ImageView = view.findViewById(R.id.iconIV)
    private val titleTV: TextView = view.findViewById(R.id.titleTV)
    private val priceTV: TextView = view.findViewById(R.id.priceTV)

    fun bind(coin: Coin) {
        iconIV.setImageResource(coin.iconResId)
        titleTV.text = coin.title
        priceTV.text = coin.price
        itemView.setOnSingleClick { listener.onCoinClick(coin) }
    }
}
