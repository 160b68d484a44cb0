/*
 * Shows player cards in a RecyclerView and refreshes a single card in place when a player's
 * wrapped state changes. onCreateViewHolder inflates the player layout and checks every child it
 * needs, onBindViewHolder paints the card from a PlayerWrapped, and replacePlayer swaps one entry
 * by player id and redraws just that row. The name line shows a role name, a target text or the
 * player's name, picked by flags on the wrapped item and, for wolves, by the shared
 * GameEngine.badBuyCoordinationOn setting.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.databinding.ItemPlayerBinding
import app.ui.ext.setOnSingleClick
import app.util.AppUtils as GlideHelper
import styling.setTextColorResId
import viewholders.PlayerItemClickListener
import viewholders.PlayerViewHolder
import java.util.Locale

class PlayerAdapter(val listener: PlayerViewHolder.PlayerClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<PlayerWrapped>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlayerViewHolder).binding.apply {
            val item = items[position]
            // The click listener is rebuilt on each bind with this position's item, so a recycled
            // card never reports a previous player.
            root.setOnSingleClick(PlayerItemClickListener(holder, item))

            // The card's background tint comes from the item's colour resource, resolved through
            // the view's context.
            backgroundIV.backgroundTintList =
                ColorStateList.valueOf(backgroundIV.context.getColor(item.backgroundTintResId))
            GlideHelper.loadRoundedImage(
                Glide.with(avatarIV.context),
                item.player.photoUrl ?: "",
                avatarIV,
                10,
                R.color.transparent
            )
            badgeTV.visibility = if (item.isBadgeVisible) View.VISIBLE else View.GONE
            // The count is written even when the badge is hidden, so it is already current
            // whenever the badge is shown again.
            badgeTV.text = item.countOfPlayerSelection.toString()
            checkIV.visibility = if (item.isCheckIconVisible) View.VISIBLE else View.GONE
            nameTV.setTextColorResId(item.textColorResId)
            // Branch order matters: a visible role outside the NorvaLio flow wins over a target
            // text, and a target text wins over a visible role inside that flow.
            when {
                item.isRoleVisible && !item.isNorvaLioFlow -> {
                    // Any role other than WOLF or MAFIA, including a null role, is shown under the
                    // villager name.
                    nameTV.text = when (item.player.role) {
                        RoleType.WOLF -> RoleType.WOLF.roleName
                        RoleType.MAFIA -> RoleType.MAFIA.roleName
                        else -> RoleType.VILLAGER.roleName
                    }.uppercase(Locale.getDefault())
                }
                item.isTargetVisible -> {
                    nameTV.setText(item.targetTextResId)
                }
                item.isRoleVisible && item.isNorvaLioFlow -> {
                    nameTV.text = item.player.run {
                        // In this flow a null role shows the unknown-role name, while a WOLF may
                        // get its serial number appended before the whole text is uppercased; for
                        // example, with coordination off and serialNo 3, the text is the wolf
                        // name, a space, then 3.
                        if (role == null) {
                            RoleType.UNKNOWN.roleName
                        } else {
                            when (role) {
                                RoleType.WOLF -> {
                                    (role?.roleName ?: "")
                                        .run {
                                            // Without bad buy coordination the wolf's serial number is shown too
                                            when (GameEngine.badBuyCoordinationOn) {
                                                true -> this
                                                false -> this.plus(" ").plus(serialNo)
                                            }
                                        }
                                }
                                else -> role?.roleName.orEmpty()
                            }
                        }
                    }.uppercase(Locale.getDefault())
                }
                else -> {
                    nameTV.text = item.player.playerName
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val factory = LayoutInflater.from(parent.context)
        val view = factory.inflate(R.layout.item_player, parent, false)
        var missingId = R.id.avatarIV
        val avatarIV: ImageView? = ViewBindings.findChildViewById(view, R.id.avatarIV)
        if (avatarIV != null) {
            missingId = R.id.backgroundIV
            val backgroundIV: View? = ViewBindings.findChildViewById(view, R.id.backgroundIV)
            if (backgroundIV != null) {
                missingId = R.id.badgeTV
                val badgeTV: TextView? = ViewBindings.findChildViewById(view, R.id.badgeTV)
                if (badgeTV != null) {
                    missingId = R.id.checkIV
                    val checkIV: ImageView? = ViewBindings.findChildViewById(view, R.id.checkIV)
                    if (checkIV != null) {
                        missingId = R.id.nameTV
                        val nameTV: TextView? = ViewBindings.findChildViewById(view, R.id.nameTV)
                        if (nameTV != null) {
                            return PlayerViewHolder(
                                ItemPlayerBinding(
                                    view as ConstraintLayout,
                                    avatarIV,
                                    backgroundIV,
                                    badgeTV,
                                    checkIV,
                                    nameTV
                                ),
                                listener
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun replacePlayer(item: PlayerWrapped) {
        // The player must already be in the list: indexOfFirst returns -1 when no card has this
        // playerId, and removeAt(-1) then throws IndexOutOfBoundsException.
        val index = items.indexOfFirst { item.isSamePlayer(it.player.playerId) }
        items.removeAt(index)
        items.add(index, item)
        // Only the replaced position is redrawn; the list size is unchanged, so no insert or
        // remove notification is needed.
        notifyItemRangeChanged(index, 1)
    }
}

/** Whether this card is the player with this id. */
private fun PlayerWrapped.isSamePlayer(playerId: String) = player.playerId == playerId
