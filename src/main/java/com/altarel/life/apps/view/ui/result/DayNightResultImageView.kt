/*
 * Shows a player's avatar with a role label under it for the result screens, or a fixed image when
 * there is no player. showResult, setPlayer and showPlayer all run the same code. The label's text
 * and background are chosen from the player's role group. Whether the label is shown depends on
 * the player being dead, the hidden-identity flag and the shared GameEngine.isPsychoKilled flag,
 * which is read each time a player is shown. The avatar is loaded through Glide using
 * AppUtils.loadRoundedImage.
 */
package com.altarel.life.apps.view.ui.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import binding.ViewDayNightResultImageBinding
import app.util.AppUtils

import com.bumptech.glide.Glide
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class DayNightResultImageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Construction fails with a NullPointerException if avatarIV or roleTV is missing. It fails
     * with a ClassCastException if the layout root is not a ConstraintLayout.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.view_day_night_result_image, this, false).also(
        this::addView
    ).let { view ->
        // Looks up a required child view and fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val avatarIV = requireView<ImageView>(R.id.avatarIV)
        val roleTV = requireView<TextView>(R.id.roleTV)
        ViewDayNightResultImageBinding(view as ConstraintLayout, avatarIV, roleTV)
    }

    /**
     * Passes a Glide request manager for the avatar's context, the URL, the target view, 10 and a
     * placeholder drawable on to AppUtils.loadRoundedImage.
     */
    private fun setupPlayerAvatar(photoUrl: String) = with(Glide.with(binding.avatarIV.context)) {
        AppUtils.loadRoundedImage(
            this,
            photoUrl,
            binding.avatarIV,
            10,
            R.drawable.bg_rectangle_rounded_10_green_light_1
        )
    }

    /** The same as showPlayer, under the names the result screens call it by. */
    fun showResult(player: Player?, isPlayerIdentityHidden: Boolean) = showPlayer(player, isPlayerIdentityHidden)

    /**
     * Another name for showPlayer, with the same arguments and behaviour.
     */
    fun setPlayer(player: Player?, isPlayerIdentityHidden: Boolean) = showPlayer(player, isPlayerIdentityHidden)

    fun showPlayer(player: Player?, isPlayerIdentityHidden: Boolean) {
        val roleTV = binding.roleTV
        if (player != null) {
            val isDead = player.isDead
            val role = player.role
            val isPsycho = role == RoleType.PSYCHO
            // The label is hidden whenever the identity is hidden. Otherwise it is shown for any
            // dead player, and for a live PSYCHO only once GameEngine.isPsychoKilled is true. For
            // example, a live MAFIA with identity not hidden gets no label, while a dead one does.
            val shouldShowRole =
                !isPlayerIdentityHidden && (isDead || (isPsycho && GameEngine.isPsychoKilled))

            // Text and background are set even when the label ends up hidden. MAFIA and GODFATHER
            // show the mafia text, WOLF and SUPERWOLF show the werewolf text, and every other
            // role, PSYCHO included, shows the villager text.
            roleTV.setText(
                when (role) {
                    RoleType.MAFIA, RoleType.GODFATHER -> R.string.role_mafia
                    RoleType.WOLF, RoleType.SUPERWOLF -> R.string.role_werewolf
                    else -> R.string.role_villager
                }
            )
            // The same four roles get the red background, and all others get the green one.
            roleTV.setBackgroundResource(
                when (role) {
                    RoleType.MAFIA, RoleType.GODFATHER, RoleType.WOLF, RoleType.SUPERWOLF ->
                        R.drawable.bg_rectangle_rounded_bottom_10_secondary_red
                    else -> R.drawable.bg_rectangle_rounded_bottom_10_main_green
                }
            )
            roleTV.isVisible = shouldShowRole

            // A null photoUrl is passed to the loader as an empty string.
            setupPlayerAvatar(player.photoUrl ?: "")
        } else {
            roleTV.isVisible = false
            // With no player, the avatar gets a fixed image and the label is hidden.
            binding.avatarIV.setImageResource(R.mipmap.img_unanimously)
        }
    }
}
