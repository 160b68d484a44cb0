/*
 * Shows the outcome of a day or night phase as a formatted message with styled segments.
 * setup(DayNightResultType) sends each result type to a private builder. Each builder looks up the
 * players involved in GameEngine and picks a string resource, often a psycho variant. It assigns
 * that resource to text with player names and role names as format arguments, then applies black,
 * green or red spans to names, bracketed role labels and fixed phrases. Within every method the
 * span calls come after the text assignment, and a failed player lookup either skips the update or
 * feeds empty names into the message.
 */
package com.altarel.life.apps.view.ui.result

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.ui.ext.applyClickableSpan
import app.ui.ext.applyClickableSpanIf

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.properties.SpanProperties
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.result.EventfulNight
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.result.NearlyKilled
import com.altarel.life.apps.entity.result.RuthlesslyMurdered
import com.altarel.life.apps.entity.result.StrangeNight
import com.altarel.life.apps.enums.ModeratorNobodyKilledType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

import app.spanstyle.PlainSpanAction
import app.spanstyle.SpanPropertiesFactory.Companion.blackText
import app.spanstyle.SpanPropertiesFactory.Companion.greenText
import app.spanstyle.SpanPropertiesFactory.Companion.redText

/**
 * Only the two-argument constructor exists, the form a layout inflater calls, and it passes 0 as
 * the default style attribute.
 */
class DayNightResultTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    // Runs the block with the player of the given id, if there is one.
    fun withPlayerById(id: String, block: (Player) -> Unit) {
        // When no player matches, the block is not run, so the view keeps whatever text it showed
        // before.
        GameEngine.getPlayerById(id)?.let(block)
    }

    private fun setupGentlyMurderedText(gentlyMurdered: GentlyMurdered) = withPlayerById(gentlyMurdered.targetId) { player ->
        val resId = if (player.role == RoleType.PSYCHO) {
            R.string.day_night_result_text_view_gently_murdered_psycho
        } else {
            R.string.day_night_result_text_view_gently_murdered
        }
        // A psycho victim's message is formatted with the name alone, while every other role is
        // formatted with both name and role name.
        text = if (player.role == RoleType.PSYCHO) {
            context.getString(resId, player.playerName.orEmpty())
        } else {
            context.getString(resId, player.playerName.orEmpty(), player.role?.roleName.orEmpty())
        }
        applyClickableSpan(
            blackText(value = player.playerName.orEmpty())
        )
        // The two role-label calls use opposite membership tests on getWolfRoles, so the label is
        // red for a wolf role and green otherwise, never both.
        applyClickableSpanIf(
            greenText(value = "(${player.role?.roleName.orEmpty()})"),
            condition = player.role !in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            redText(value = "(${player.role?.roleName.orEmpty()})"),
            condition = player.role in RoleType.getWolfRoles()
        )
        // For a psycho, an extra exclamation phrase from a string resource is styled in main green
        // with the regular Nunito Sans font.
        applyClickableSpanIf(
            SpanProperties(
                PlainSpanAction,
                R.color.main_green,
                R.font.nunito_sans_regular,
                R.string.day_night_result_text_view_psycho_with_exclamation
            ),
            condition = player.role == RoleType.PSYCHO
        )
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_villagers)
        )
    }

    /**
     * The message concerns the witch's target, and a psycho target switches both the message
     * resource and the closing phrase below.
     */
    private fun setupStrangeNightText(strangeNight: StrangeNight) = withPlayerById(strangeNight.witchTargetId) { player ->
        val resId = if (player.role == RoleType.PSYCHO) {
            R.string.day_night_result_text_view_strange_night_psycho
        } else {
            R.string.day_night_result_text_view_strange_night
        }
        text = context.getString(resId, player.playerName.orEmpty(), player.role?.roleName.orEmpty())
        applyClickableSpan(
            blackText(value = player.playerName.orEmpty())
        )
        applyClickableSpanIf(
            greenText(value = "(${player.role?.roleName.orEmpty()})"),
            condition = player.role !in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            redText(value = "(${player.role?.roleName.orEmpty()})"),
            condition = player.role in RoleType.getWolfRoles()
        )
        // The plain witch phrase is used for non-psycho targets, and the dotted witch phrase for a
        // psycho target.
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch),
            condition = player.role != RoleType.PSYCHO
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch_with_dot),
            condition = player.role == RoleType.PSYCHO
        )
    }

    private fun setupNearlyKilledText(nearlyKilled: NearlyKilled) = withPlayerById(nearlyKilled.targetId) { player ->
        val resId = when (nearlyKilled.savior) {
            RoleType.DOCTOR -> R.string.day_night_result_text_view_nearly_killed_saved_by_doctor
            else -> R.string.day_night_result_text_view_nearly_killed_saved_by_witch
        }
        text = context.getString(resId, player.playerName.orEmpty(), player.role?.roleName.orEmpty())
        applyClickableSpan(
            blackText(value = player.playerName.orEmpty())
        )
        // Here the role label is always green, with no wolf-role check.
        applyClickableSpan(
            greenText(value = "(${player.role?.roleName.orEmpty()})")
        )
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_bad_guy)
        )
        // The two closing spans test DOCTOR and WITCH separately, so a savior that is neither gets
        // the witch message but no closing phrase span.
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_doctor_with_dot),
            condition = nearlyKilled.savior == RoleType.DOCTOR
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch),
            condition = nearlyKilled.savior == RoleType.WITCH
        )
    }

    private fun setupEventfulNightText(eventfulNight: EventfulNight) {
        // The two lookups are independent and neither aborts the method; orEmpty turns a missing
        // player's name and role into empty strings for the message and spans.
        val badGuy = GameEngine.getPlayerById(eventfulNight.badGuyTargetId)
        val witch = GameEngine.getPlayerById(eventfulNight.witchTargetId)
        // Only the witch target's role picks the psycho variant, and the format always gets four
        // arguments: bad-guy name, bad-guy role, witch-target name, witch-target role.
        val resId = if (witch?.role == RoleType.PSYCHO) {
            R.string.day_night_result_text_view_eventful_night_psycho
        } else {
            R.string.day_night_result_text_view_eventful_night
        }
        text = context.getString(
            resId,
            badGuy?.playerName.orEmpty(),
            badGuy?.role?.roleName.orEmpty(),
            witch?.playerName.orEmpty(),
            witch?.role?.roleName.orEmpty()
        )

        applyClickableSpan(
            blackText(value = badGuy?.playerName.orEmpty())
        )
        applyClickableSpan(
            greenText(value = "(${badGuy?.role?.roleName.orEmpty()})")
        )
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_bad_guy)
        )
        // The doctor phrase is always applied in this message, whatever the roles.
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_doctor_with_dot)
        )

        applyClickableSpan(
            blackText(value = witch?.playerName.orEmpty())
        )

        applyClickableSpanIf(
            greenText(value = "(${witch?.role?.roleName.orEmpty()})"),
            condition = witch?.role !in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            redText(value = "(${witch?.role?.roleName.orEmpty()})"),
            condition = witch?.role in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch),
            condition = witch?.role != RoleType.PSYCHO
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch_with_dot),
            condition = witch?.role == RoleType.PSYCHO
        )
    }

    /**
     * Expects the bad-guy target first and the witch target second, with at least two entries;
     * with fewer, targets[1] throws IndexOutOfBoundsException. Roles come from the looked-up
     * players, not from the RoleType half of each pair.
     */
    private fun setupMultiplyRuthlesslyMurderedText(targets: List<Pair<String, RoleType?>>) {
        val badGuy = GameEngine.getPlayerById(targets[0].first)
        val witch = GameEngine.getPlayerById(targets[1].first)
        // The bad guy is checked first, so when both targets are psychos the werewolf-psycho
        // message wins over the witch-psycho one.
        val resId = when {
            badGuy?.role == RoleType.PSYCHO -> R.string.day_night_result_text_view_ruthlessly_murdered_multiply_werewolf_psycho
            witch?.role == RoleType.PSYCHO -> R.string.day_night_result_text_view_ruthlessly_murdered_multiply_witch_psycho
            else -> R.string.day_night_result_text_view_ruthlessly_murdered_multiply
        }
        text = context.getString(
            resId,
            badGuy?.playerName.orEmpty(),
            badGuy?.role?.roleName.orEmpty(),
            witch?.playerName.orEmpty(),
            witch?.role?.roleName.orEmpty()
        )

        applyClickableSpan(
            blackText(value = badGuy?.playerName.orEmpty())
        )
        applyClickableSpan(
            greenText(value = "(${badGuy?.role?.roleName.orEmpty()})")
        )
        // A psycho bad-guy target swaps the plain bad-guy phrase for the dotted one, so exactly
        // one of the pair is applied.
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_bad_guy),
            condition = badGuy?.role != RoleType.PSYCHO
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_bad_guy_with_dot),
            condition = badGuy?.role == RoleType.PSYCHO
        )

        applyClickableSpan(
            blackText(value = witch?.playerName.orEmpty())
        )

        applyClickableSpanIf(
            greenText(value = "(${witch?.role?.roleName.orEmpty()})"),
            condition = witch?.role !in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            redText(value = "(${witch?.role?.roleName.orEmpty()})"),
            condition = witch?.role in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch),
            condition = witch?.role != RoleType.PSYCHO
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch_with_dot),
            condition = witch?.role == RoleType.PSYCHO
        )
    }

    /**
     * Reads only targets[0]; a player missing from GameEngine leaves the view unchanged.
     */
    private fun setupSingleRuthlesslyMurderedText(targets: List<Pair<String, RoleType?>>) = withPlayerById(targets[0].first) { player ->
        val resId = if (player.role == RoleType.PSYCHO) {
            R.string.day_night_result_text_view_ruthlessly_murdered_single_psycho
        } else {
            R.string.day_night_result_text_view_ruthlessly_murdered_single
        }
        text = context.getString(resId, player.playerName.orEmpty(), player.role?.roleName.orEmpty())
        applyClickableSpan(
            blackText(value = player.playerName.orEmpty())
        )
        applyClickableSpan(
            greenText(value = "(${player.role?.roleName.orEmpty()})")
        )
        // The closing bad-guy phrase ends with a dot only when the victim is a psycho.
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_bad_guy),
            condition = player.role != RoleType.PSYCHO
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_bad_guy_with_dot),
            condition = player.role == RoleType.PSYCHO
        )
    }

    /**
     * Uses the same two-target order as the multiple case, bad guy then witch, and needs at least
     * two entries.
     */
    private fun setupAlasRuthlesslyMurderedText(targets: List<Pair<String, RoleType?>>) {
        val badGuy = GameEngine.getPlayerById(targets[0].first)
        val witch = GameEngine.getPlayerById(targets[1].first)
        // Only the witch target's role chooses between the psycho and plain alas messages.
        val resId = when (witch?.role) {
            RoleType.PSYCHO -> R.string.day_night_result_text_view_ruthlessly_murdered_alas_psycho
            else -> R.string.day_night_result_text_view_ruthlessly_murdered_alas
        }
        text = context.getString(
            resId,
            badGuy?.playerName.orEmpty(),
            badGuy?.role?.roleName.orEmpty(),
            witch?.playerName.orEmpty(),
            witch?.role?.roleName.orEmpty()
        )

        applyClickableSpan(
            blackText(value = badGuy?.playerName.orEmpty())
        )
        // Both role labels in this message are always green, and the bad-guy and doctor phrases
        // are always applied.
        applyClickableSpan(
            greenText(value = "(${badGuy?.role?.roleName.orEmpty()})")
        )
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_bad_guy)
        )
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_doctor_with_dot)
        )

        applyClickableSpan(
            blackText(value = witch?.playerName.orEmpty())
        )
        applyClickableSpan(
            greenText(value = "(${witch?.role?.roleName.orEmpty()})")
        )

        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch),
            condition = witch?.role != RoleType.PSYCHO
        )
        applyClickableSpanIf(
            blackText(R.string.day_night_result_text_view_witch_with_dot),
            condition = witch?.role == RoleType.PSYCHO
        )
    }

    /**
     * The flag is tested before the target count. For example, one target with
     * savedByDoctorButAlas set goes to the alas builder, which reads targets[1]. One target
     * without the flag goes to the single builder, and any other size, 0 included, reaches the
     * multiple builder and its reads of targets[0] and targets[1].
     */
    private fun setupRuthlesslyMurderedText(ruthlesslyMurdered: RuthlesslyMurdered) = when {
        ruthlesslyMurdered.savedByDoctorButAlas -> {
            setupAlasRuthlesslyMurderedText(ruthlesslyMurdered.targets)
        }

        ruthlesslyMurdered.targets.size == 1 -> {
            setupSingleRuthlesslyMurderedText(ruthlesslyMurdered.targets)
        }

        else -> {
            setupMultiplyRuthlesslyMurderedText(ruthlesslyMurdered.targets)
        }
    }

    fun setup(type: DayNightResultType) {
        when (type) {
            is GentlyMurdered -> setupGentlyMurderedText(type)
            is StrangeNight -> setupStrangeNightText(type)
            is NearlyKilled -> setupNearlyKilledText(type)
            is EventfulNight -> setupEventfulNightText(type)
            is RuthlesslyMurdered -> setupRuthlesslyMurderedText(type)
            else -> text = type.toString()
        }
    }

    /**
     * Resolves the victim again by playerId, so the message uses GameEngine's current entry rather
     * than the passed object; an unknown id leaves the view unchanged.
     */
    fun setupPsychoResult(victim: Player) = withPlayerById(victim.playerId) { player ->
        val resId = R.string.day_night_result_text_view_killed_by_psycho
        text = context.getString(resId, player.playerName.orEmpty(), player.role?.roleName.orEmpty())
        applyClickableSpan(
            blackText(value = player.playerName.orEmpty())
        )
        // The role label follows the same red-for-wolf, green-otherwise rule as the other
        // builders.
        applyClickableSpanIf(
            greenText(value = "(${player.role?.roleName.orEmpty()})"),
            condition = player.role !in RoleType.getWolfRoles()
        )
        applyClickableSpanIf(
            redText(value = "(${player.role?.roleName.orEmpty()})"),
            condition = player.role in RoleType.getWolfRoles()
        )
        applyClickableSpan(
            blackText(R.string.day_night_result_text_view_psycho)
        )
    }

    fun setup(type: ModeratorNobodyKilledType) {
        // The when has no else branch, so it covers every ModeratorNobodyKilledType constant, and
        // only plain text is set here, with no spans applied.
        text = when (type) {
            ModeratorNobodyKilledType.BY_VILLAGERS -> resources.getString(R.string.moderator_nobody_killed_by_villagers)
            ModeratorNobodyKilledType.NO_ONE_KILLED -> resources.getString(R.string.moderator_nobody_killed_at_night)
        }
    }
}
