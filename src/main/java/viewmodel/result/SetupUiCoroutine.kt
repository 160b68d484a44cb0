/*
 * Configures the day/night result screen from viewModel.dayNightResultType, so that field must be
 * set first; with null it returns without writing anything. It sets the title, hint image and
 * target visibility for every type, then picks one branch by subtype. Each branch sets
 * isPlayerFound and isIdentityHidden and passes one or two target ids to findPlayer. Each id goes
 * with an action that fills the identity slots for a single victim, or the target result and hint
 * slots for two.
 */
package viewmodel.result

import com.altarel.life.apps.entity.result.EventfulNight
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.result.NearlyKilled
import com.altarel.life.apps.entity.result.RuthlesslyMurdered
import com.altarel.life.apps.entity.result.RuthlesslyPsychoMurdered
import com.altarel.life.apps.entity.result.StrangeNight
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.CoroutineScope

class SetupUiCoroutine(private val viewModel: DayNightResultViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dayNightResultType = viewModel.dayNightResultType ?: return

        viewModel.titleResId.value = dayNightResultType.titleResId
        viewModel.hintResId.value = dayNightResultType.bottomImageResId
        // Computed once and reused as a when condition below. Only a NearlyKilled result shows the
        // target; every other type hides it.
        val isNearlyKilled = dayNightResultType is NearlyKilled
        viewModel.isTargetHidden.value = !isNearlyKilled

        // A subject-less when: the branches are tested top to bottom and the first true one runs.
        // A type that matches none keeps only the three values set above.
        when {
            dayNightResultType is GentlyMurdered -> {
                viewModel.isPlayerFound.value = true
                viewModel.isIdentityHidden.value = false
                viewModel.findPlayer(
                    (dayNightResultType as GentlyMurdered).targetId,
                    GentlyMurderedAction(viewModel)
                )
            }
            dayNightResultType is RuthlesslyMurdered -> {
                val ruthlessMurder: RuthlesslyMurdered = dayNightResultType as RuthlesslyMurdered
                // savedByDoctorButAlas is checked first, so it wins even when there are two
                // targets. It reads targets[0], so targets must not be empty.
                if (ruthlessMurder.savedByDoctorButAlas) {
                    val targetId = ruthlessMurder.targets[0].first
                    viewModel.isPlayerFound.value = true
                    viewModel.isIdentityHidden.value = false
                    viewModel.findPlayer(targetId, RuthlessSavedByDoctorAction(
                        viewModel
                    ))
                } else if (ruthlessMurder.targets.size == 1) {
                    // Destructuring takes component1, the same first value the other branches read
                    // via .first.
                    val (targetId) = ruthlessMurder.targets[0]
                    viewModel.isPlayerFound.value = true
                    viewModel.isIdentityHidden.value = false
                    viewModel.findPlayer(targetId, RuthlessBadGuySingleTargetAction(
                        viewModel
                    ))
                } else {
                    // This branch needs at least two targets. Index 0 is taken as the bad guy's
                    // and index 1 as the witch's. For example, two targets give two findPlayer
                    // calls, one filling the result slots and one filling the hint slots.
                    val badGuyTargetId = ruthlessMurder.targets[0].first
                    val witchTargetId = ruthlessMurder.targets[1].first
                    // With two victims, no single player is marked found and identities stay
                    // hidden, the reverse of the single-victim branches.
                    viewModel.isPlayerFound.value = false
                    viewModel.isIdentityHidden.value = true
                    viewModel.findPlayer(badGuyTargetId, RuthlessBadGuyFirstTargetAction(
                        viewModel
                    ))
                    viewModel.findPlayer(witchTargetId, RuthlessWitchSecondTargetAction(
                        viewModel
                    ))
                }
            }
            dayNightResultType is RuthlesslyPsychoMurdered -> {
                val psychoMurdered = dayNightResultType as RuthlesslyPsychoMurdered
                viewModel.isPlayerFound.value = true
                viewModel.isIdentityHidden.value = false
                viewModel.findPlayer(psychoMurdered.psychoTargetId, RuthlessPsychoAction(
                    viewModel
                ))
            }
            isNearlyKilled -> {
                val nearlyKilled = dayNightResultType as NearlyKilled
                viewModel.isPlayerFound.value = true
                viewModel.isIdentityHidden.value = false
                viewModel.findPlayer(nearlyKilled.targetId, RuthlessBadGuyNearlyKilledAction(
                    viewModel
                ))
                // The savior's role name comes straight from the result, with no player lookup,
                // and is paired with the saved hint string.
                viewModel.identityPlayerNameHint.value =
                    Pair(nearlyKilled.savior.roleName, R.string.day_night_result_hint_saved)
            }
            dayNightResultType is EventfulNight -> {
                val eventfulNight = dayNightResultType as EventfulNight
                // This mirrors the two-target ruthless case: the bad guy's target goes to the
                // result slots and the witch's target to the hint slots.
                viewModel.isPlayerFound.value = false
                viewModel.isIdentityHidden.value = true
                val badGuyTargetId = eventfulNight.badGuyTargetId
                val witchTargetId = eventfulNight.witchTargetId
                viewModel.findPlayer(badGuyTargetId, EventfulBadGuySavedByDoctorAction(
                    viewModel
                ))
                viewModel.findPlayer(witchTargetId, EventfulWitchKilledAction(
                    viewModel
                ))
            }
            dayNightResultType is StrangeNight -> {
                val strangeNight = dayNightResultType as StrangeNight
                viewModel.isPlayerFound.value = false
                viewModel.isIdentityHidden.value = true
                // There is no bad-guy target here, so the result slots are filled directly. They
                // get a null player and an empty name with the must-vote-unanimously hint. Only
                // the witch's target is looked up.
                viewModel.targetPlayerResult.value =
                    Pair(null, GameEngine.isHidePlayerIdentity)
                viewModel.targetNameResult.value =
                    Pair("", R.string.day_night_result_hint_strange_night_bad_guys_must_vote_unanimously)
                val witchTargetId = strangeNight.witchTargetId
                viewModel.findPlayer(witchTargetId, StrangeNightWitchAction(
                    viewModel
                ))
            }
        }
    }
}
