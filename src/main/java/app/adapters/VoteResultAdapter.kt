/*
 * Lists vote results in a RecyclerView, one row per VoteWrapped. Each row shows the voted player's
 * name and avatar, a badge with the voter count, and one chip per voter. onCreateViewHolder binds
 * the seven child views of item_vote_result by hand into an ItemVoteResultBinding.
 * onBindViewHolder fills them from the votes list, which is the adapter's only state.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.holders.VoteResultViewHolder
import app.databinding.ItemVoteResultBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import com.altarel.life.apps.entity.vote.VoteWrapped
import com.altarel.life.apps.werewolf.R
import app.ui.chip.addChip

class VoteResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter does not observe this list, so callers must notify RecyclerView after editing
     * it.
     */
    val votes = mutableListOf<VoteWrapped>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType gets the same layout. attachToRoot is false, so RecyclerView does the
        // attaching.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vote_result, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.avatarIV
        // The lookups are chained, so when one fails missingId holds the id that was being sought.
        // backgroundIV and imageBackgroundIV are typed as plain View.
        val avatarIV = ViewBindings.findChildViewById<ImageView>(view, R.id.avatarIV)
        if (avatarIV != null) {
            missingId = R.id.backgroundIV
            val backgroundIV = ViewBindings.findChildViewById<View>(view, R.id.backgroundIV)
            if (backgroundIV != null) {
                missingId = R.id.badgeTV
                val badgeTV = ViewBindings.findChildViewById<TextView>(view, R.id.badgeTV)
                if (badgeTV != null) {
                    missingId = R.id.guideline
                    val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    if (guideline != null) {
                        missingId = R.id.imageBackgroundIV
                        val imageBackgroundIV = ViewBindings.findChildViewById<View>(view, R.id.imageBackgroundIV)
                        if (imageBackgroundIV != null) {
                            missingId = R.id.nameTV
                            val nameTV = ViewBindings.findChildViewById<TextView>(view, R.id.nameTV)
                            if (nameTV != null) {
                                missingId = R.id.votesCG
                                val votesCG = ViewBindings.findChildViewById<ChipGroup>(view, R.id.votesCG)
                                if (votesCG != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a ConstraintLayout.
                                    val binding = ItemVoteResultBinding(
                                        view as ConstraintLayout,
                                        avatarIV,
                                        backgroundIV,
                                        badgeTV,
                                        guideline,
                                        imageBackgroundIV,
                                        nameTV,
                                        votesCG
                                    )
                                    return VoteResultViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = votes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds no other holder type.
        val binding = (holder as VoteResultViewHolder).binding
        val voteWrapped = votes[position]
        binding.nameTV.text = voteWrapped.targetName
        // A missing photo is passed to AppUtils.loadRoundedImage as an empty string. Glide.with on
        // the avatar's context ties the request to that context.
        val photo = voteWrapped.targetPhoto ?: ""
        val avatar = binding.avatarIV
        val requestManager = Glide.with(avatar.context)
        AppUtils.loadRoundedImage(requestManager, photo, avatar, 10, R.color.white)
        val size = voteWrapped.voters.size
        // The badge is hidden when nobody voted, but its text is still set. For example, three
        // voters show "3", while zero voters leave a hidden "0".
        binding.badgeTV.visibility = if (size != 0) View.VISIBLE else View.GONE
        binding.badgeTV.text = size.toString()
        val voters = voteWrapped.voters
        // Chips are cleared first because rows are recycled. Without this, chips from an earlier
        // item would stay, and the new ones would be added after them.
        binding.votesCG.removeAllViews()
        for (voter in voters) {
            binding.votesCG.addChip(R.layout.view_player_chip, voter)
        }
    }
}
