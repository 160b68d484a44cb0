package app.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTransactionBinding

/**
 * One row of the coin history.
 */
class TransactionViewHolder(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)
