package app.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVoteResultBinding

/**
 * One row of the vote results.
 */
class VoteResultViewHolder(val binding: ItemVoteResultBinding) : RecyclerView.ViewHolder(binding.root)
