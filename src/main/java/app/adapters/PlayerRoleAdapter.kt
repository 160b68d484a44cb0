/*
 * Displays read-only player cards with a photo, a tinted frame and an uppercased title, each taken
 * straight from a PlayerRoleWrapped, and attaches no click listeners. onCreateViewHolder checks
 * that the avatar, background and name children exist in the layout before building the holder.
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
import com.altarel.life.apps.entity.role.PlayerRoleWrapped
import com.altarel.life.apps.werewolf.R
import app.util.AppUtils as GlideHelper
import layouts.ItemPlayerRoleBinding
import styling.setTextColorResId
import viewholders.PlayerRoleViewHolder
import java.util.Locale

class PlayerRoleAdapter : RecyclerView.Adapter<PlayerRoleViewHolder>() {
    /**
     * Filled and notified by the caller; onBindViewHolder reads it by position.
     */
    val items = mutableListOf<PlayerRoleWrapped>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlayerRoleViewHolder, position: Int) {
        holder.binding.apply {
            val item = items[position]

            GlideHelper.loadRoundedImage(
                Glide.with((avatarIV as ImageView).context),
                item.playerPhotoUrl,
                avatarIV as ImageView,
                10,
                R.color.transparent
            )

            val background = backgroundIV as View
            // The tint is set on every bind, so a recycled holder always shows this item's colour
            // rather than keeping the last one.
            background.backgroundTintList =
                ColorStateList.valueOf(background.context.getColor(item.frameColorResId))

            (nameTV as TextView).setTextColorResId(item.titleColorResId)
            (nameTV as TextView).text = item.title.uppercase(Locale.getDefault())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayerRoleViewHolder {
        val factory = LayoutInflater.from(parent.context)
        val view = factory.inflate(R.layout.item_player_role, parent, false)
        // missingId is moved ahead before each lookup, so the exception names the first absent
        // child in the order avatarIV, backgroundIV, nameTV.
        var missingId = R.id.avatarIV
        val avatarIV: ImageView? = ViewBindings.findChildViewById(view, R.id.avatarIV)
        if (avatarIV != null) {
            missingId = R.id.backgroundIV
            val backgroundIV: View? = ViewBindings.findChildViewById(view, R.id.backgroundIV)
            if (backgroundIV != null) {
                missingId = R.id.nameTV
                val nameTV: TextView? = ViewBindings.findChildViewById(view, R.id.nameTV)
                if (nameTV != null) {
                    return PlayerRoleViewHolder(
                        ItemPlayerRoleBinding(view as ConstraintLayout, avatarIV, backgroundIV, nameTV)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
