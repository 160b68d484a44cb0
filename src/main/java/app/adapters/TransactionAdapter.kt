/*
 * Shows coin transactions in a RecyclerView. onCreateViewHolder inflates item_transaction and
 * binds its six child views by hand into an ItemTransactionBinding, which a TransactionViewHolder
 * holds. onBindViewHolder fills that binding from the Transaction at the given position. The
 * public transactions list is the adapter's only data and state.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.holders.TransactionViewHolder
import app.databinding.ItemTransactionBinding
import app.game.DateFormats
import com.altarel.life.apps.entity.transaction.Transaction
import com.altarel.life.apps.werewolf.R
import java.text.ParseException

class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly. The adapter does not observe it,
     * so whoever changes it must call one of RecyclerView's notify methods afterwards.
     */
    val transactions = mutableListOf<Transaction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses this one layout. attachToRoot is false so
        // that RecyclerView, not the inflater, adds the row to the parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.coinIV
        // Each lookup runs only if the one before it succeeded, and missingId is advanced just
        // before each lookup. On failure, missingId therefore holds the first view that was not
        // found.
        val coinIV = ViewBindings.findChildViewById<ImageView>(view, R.id.coinIV)
        if (coinIV != null) {
            missingId = R.id.countOfCoinsTV
            val countOfCoinsTV = ViewBindings.findChildViewById<TextView>(view, R.id.countOfCoinsTV)
            if (countOfCoinsTV != null) {
                missingId = R.id.dateTV
                val dateTV = ViewBindings.findChildViewById<TextView>(view, R.id.dateTV)
                if (dateTV != null) {
                    missingId = R.id.gameTV
                    val gameTV = ViewBindings.findChildViewById<TextView>(view, R.id.gameTV)
                    if (gameTV != null) {
                        missingId = R.id.titleTV
                        val titleTV = ViewBindings.findChildViewById<TextView>(view, R.id.titleTV)
                        if (titleTV != null) {
                            missingId = R.id.transactionTypeIV
                            val transactionTypeIV = ViewBindings.findChildViewById<ImageView>(view, R.id.transactionTypeIV)
                            if (transactionTypeIV != null) {
                                // The cast throws ClassCastException if the root of
                                // item_transaction is not a ConstraintLayout.
                                val binding = ItemTransactionBinding(
                                    view as ConstraintLayout,
                                    coinIV,
                                    countOfCoinsTV,
                                    dateTV,
                                    gameTV,
                                    titleTV,
                                    transactionTypeIV
                                )
                                return TransactionViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = transactions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        val binding = (holder as TransactionViewHolder).binding
        val transaction = transactions[position]
        binding.titleTV.text = transaction.title ?: ""
        val game = transaction.game
        // The first rule that applies wins. A non-empty game name is shown as is. Otherwise a
        // non-empty month fills coin_history_bonus; for example, a null game with month "March"
        // gives that string formatted with "March". Otherwise the text is empty.
        binding.gameTV.text = if (!game.isNullOrEmpty()) {
            transaction.game ?: ""
        } else if (!transaction.month.isNullOrEmpty()) {
            binding.root.context.getString(R.string.coin_history_bonus, transaction.month.orEmpty())
        } else {
            ""
        }
        // With no type the icon is cleared, so a recycled row does not keep the previous
        // transaction's icon.
        transaction.type?.let { type ->
            binding.transactionTypeIV.setImageResource(type.transactionTypeIconResId)
        } ?: binding.transactionTypeIV.setImageDrawable(null)
        // A null coin count is shown as 0.
        binding.countOfCoinsTV.text = transaction.coins?.toString() ?: "0"
        // When date is null this block is skipped and dateTV is not written. Otherwise the string
        // is parsed with parseFormat and rendered with displayFormat. A ParseException is printed
        // and leaves the text empty.
        transaction.date?.let { date ->
            var formattedDate = ""
            try {
                val parsedDate = DateFormats.parseFormat.parse(date)
                formattedDate = parsedDate?.let { DateFormats.displayFormat.format(it) } ?: ""
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            binding.dateTV.text = formattedDate
        }
    }
}
