/*
 * Shows a list of Info entries in a RecyclerView, each drawn by one of three row layouts chosen by
 * the entry's concrete type. getItemViewType maps each entry to a view-type number,
 * onCreateViewHolder inflates the matching layout and wraps its child views in a holder, and
 * onBindViewHolder casts the holder back to that type to fill it in. Those three methods must
 * agree on the numbers, or the cast in onBindViewHolder fails. The items list is filled from
 * outside, and the adapter sends no change notifications of its own.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.ItemInfoWithCharacterBinding
import com.altarel.life.apps.entity.info.Info
import com.altarel.life.apps.entity.info.InfoWithCharacterAndDescriptionResId
import com.altarel.life.apps.entity.info.InfoWithText
import com.altarel.life.apps.entity.info.InfoWithTextResId
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearLayoutHolder
import app.databinding.LinearRowBinding
import viewholders.InfoWithCharacterViewHolder
import viewholders.InfoWithTextResIdViewHolder
import viewholders.InfoWithTextViewHolder
import viewholders.PlaceholderViewHolder
import views.ItemPlaceholderBinding
import java.util.Objects

class InfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position in every callback; callers that change it must notify the
     * adapter themselves, since nothing here watches the list.
     */
    val items = mutableListOf<Info>()

    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 1000 plain text, 1001 text resources, 1002 character with description
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so the compiler requires these three subtypes to cover
        // every Info; a new subtype needs a number here plus matching branches in both other
        // methods.
        return when (items[position]) {
            is InfoWithText -> 1000
            is InfoWithTextResId -> 1001
            is InfoWithCharacterAndDescriptionResId -> 1002
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the type onCreateViewHolder made for the same view type,
        // and a mismatch throws ClassCastException. Plain-text entries assign strings directly,
        // while the other two resolve string and drawable resource ids.
        when(val item = items[position]) {
            is InfoWithText -> (holder as InfoWithTextViewHolder).binding.apply {
                titleTV.text = item.title
                descriptionTV.text = item.description
            }
            is InfoWithTextResId -> (holder as InfoWithTextResIdViewHolder).binding.apply {
                titleTV.setText(item.titleResId)
                descriptionTV.setText(item.descriptionResId)
            }
            is InfoWithCharacterAndDescriptionResId -> (holder as InfoWithCharacterViewHolder).binding.apply {
                (titleTV as TextView).setText(item.character.titleResId)
                (descriptionTV as TextView).setText(item.descriptionResId)
                (iconIV as ImageView).setImageResource(item.character.imageResId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            1000 -> {
                val view = inflater.inflate(R.layout.item_info_with_text, parent, false)
                // missingId starts at titleTV and changes only when descriptionTV is absent, so
                // the exception names descriptionTV first and names titleTV only when
                // descriptionTV was found.
                var missingId = R.id.titleTV
                val descriptionTV: TextView? = ViewBindings.findChildViewById(view, R.id.descriptionTV)
                if (descriptionTV != null) {
                    val titleTV: TextView? = ViewBindings.findChildViewById(view, R.id.titleTV)
                    if (titleTV != null) {
                        return InfoWithTextViewHolder(
                            LinearRowBinding(view as LinearLayout, descriptionTV, titleTV, 4)
                        )
                    }
                } else {
                    missingId = R.id.descriptionTV
                }
                // Reached only when a required child is missing from the inflated layout; the
                // message gives the resource name of that id.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1001 -> {
                val view = inflater.inflate(R.layout.item_info_with_text_res_id, parent, false)
                var missingId = R.id.titleTV
                val descriptionTV: TextView? = ViewBindings.findChildViewById(view, R.id.descriptionTV)
                if (descriptionTV != null) {
                    val titleTV: TextView? = ViewBindings.findChildViewById(view, R.id.titleTV)
                    if (titleTV != null) {
                        return InfoWithTextResIdViewHolder(
                            LinearLayoutHolder(view as LinearLayout, descriptionTV, titleTV, 3)
                        )
                    }
                } else {
                    missingId = R.id.descriptionTV
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1002 -> {
                val view = inflater.inflate(R.layout.item_info_with_character_and_description_res_id, parent, false)
                // Same lookup order as above, with iconIV added: a missing descriptionTV is
                // reported first, then a missing iconIV, and titleTV otherwise.
                var missingId = R.id.titleTV
                val descriptionTV: TextView? = ViewBindings.findChildViewById(view, R.id.descriptionTV)
                if (descriptionTV != null) {
                    val iconIV: ImageView? = ViewBindings.findChildViewById(view, R.id.iconIV)
                    if (iconIV != null) {
                        val titleTV: TextView? = ViewBindings.findChildViewById(view, R.id.titleTV)
                        if (titleTV != null) {
                            return InfoWithCharacterViewHolder(
                                ItemInfoWithCharacterBinding(view as ConstraintLayout, descriptionTV, iconIV, titleTV)
                            )
                        }
                    } else {
                        missingId = R.id.iconIV
                    }
                } else {
                    missingId = R.id.descriptionTV
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Any view type other than 1000 to 1002 falls through to the placeholder layout,
                // which needs no child lookups.
                val view = inflater.inflate(R.layout.item_fake, parent, false)
                Objects.requireNonNull(view, "rootView")
                PlaceholderViewHolder(ItemPlaceholderBinding(view, 5))
            }
        }
    }
}
