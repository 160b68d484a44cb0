package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearLayoutHolder
import app.databinding.LinearRowBinding
import bindings.ItemInfoWithCharacterBinding
import views.ItemPlaceholderBinding

/** A rule given as plain text (item_info_with_text). */
class InfoWithTextViewHolder(val binding: LinearRowBinding) : RecyclerView.ViewHolder(binding.getLayout())

/** A rule given as string resources (item_info_with_text_res_id). */
class InfoWithTextResIdViewHolder(val binding: LinearLayoutHolder) : RecyclerView.ViewHolder(binding.getRoot())

/** A special character with its picture and description. */
class InfoWithCharacterViewHolder(val binding: ItemInfoWithCharacterBinding) : RecyclerView.ViewHolder(binding.root)

/** An empty row for a view type the adapter does not know. */
class PlaceholderViewHolder(val binding: ItemPlaceholderBinding) : RecyclerView.ViewHolder(binding.root)
