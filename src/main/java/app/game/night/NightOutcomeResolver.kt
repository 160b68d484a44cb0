package app.game.night

import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.entity.result.DayNightResult
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.result.EventfulNight
import com.altarel.life.apps.entity.result.NearlyKilled
import com.altarel.life.apps.entity.result.RuthlesslyMurdered
import com.altarel.life.apps.entity.result.RuthlesslyPsychoMurdered
import com.altarel.life.apps.entity.result.StrangeNight
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.enums.GameType
import com.altarel.life.apps.enums.RoleType

/**
 * Only the first result from each actor counts, and later duplicates are ignored. The branches
 * below are checked in order, and the first match wins.
 */
internal fun resolveNightType(results: List<DayNightResult>): DayNightResultType? {
    val whoDied = results.firstOrNull { it.actionBy == ActionByType.WEREWOLF || it.actionBy == ActionByType.MAFIA }?.playerId
    val whomSaved = results.firstOrNull { it.actionBy == ActionByType.DOCTOR }?.playerId
    val whomSavedByWitch = results.firstOrNull { it.actionBy == ActionByType.WITCH }?.playerId
    // Both flags are false when there is no Witch result, because null never equals an action.
    val isWitchSaved = results.firstOrNull { it.actionBy == ActionByType.WITCH }?.action == ActionType.SAVED
    val isWitchKilled = results.firstOrNull { it.actionBy == ActionByType.WITCH }?.action == ActionType.KILLED
    val whomKilled = results.firstOrNull { it.actionBy == ActionByType.PSYCHO }?.playerId

    return when {
        // Didn't save anyone, the Witch did nothing.
        whoDied != null && whomSaved == null && whomSavedByWitch == null -> {
            RuthlesslyMurdered(
                listOf<Pair<String, RoleType>>(whoDied to currentKillerRole())
            )
        }
        // Didn't save anyone, the Witch killed someone else.
        whoDied != null && whomSaved == null && whomSavedByWitch != whoDied && isWitchKilled -> {
            RuthlesslyMurdered(
                listOf<Pair<String, RoleType>>(
                    whoDied to currentKillerRole(),
                    whomSavedByWitch.orEmpty() to RoleType.WITCH
                )
            )
        }
        // Didn't save anyone, the Witch killed the same player.
        whoDied != null && whomSaved == null && whomSavedByWitch == whoDied && isWitchKilled -> {
            RuthlesslyMurdered(
                listOf<Pair<String, RoleType>>(
                    whoDied to currentKillerRole()
                )
            )
        }
        // Saved a player as the doctor.
        whoDied != null && whomSaved == whoDied && whomSavedByWitch == null -> {
            NearlyKilled(
                targetId = whoDied,
                murderer = currentKillerRole(),
                savior = RoleType.DOCTOR,
            )
        }
        // Saved a player as the Witch.
        whoDied != null && whomSaved == null && whomSavedByWitch == whoDied && isWitchSaved -> {
            NearlyKilled(
                targetId = whoDied,
                murderer = currentKillerRole(),
                savior = RoleType.WITCH,
            )
        }
        // Same player saved by Doctor and killed by the Mafia or Werewolf but someone else is killed by Witch.
        whoDied != null && whomSaved == whoDied && whomSavedByWitch != whoDied -> {
            EventfulNight(
                badGuyTargetId = whoDied,
                witchTargetId = whomSavedByWitch.orEmpty()
            )
        }
        // Same player saved by Doctor and killed by the Witch.
        whoDied != null && whomSaved == whoDied && whomSavedByWitch == whoDied && isWitchKilled -> {
            RuthlesslyMurdered(
                listOf<Pair<String, RoleType>>(
                    whoDied to currentKillerRole(),
                    whomSavedByWitch.orEmpty() to RoleType.WITCH
                ),
                true,
            )
        }
        // Nobody died but someone was killed by witch strangely. | A witch saved a player but nobody attacked him on the night.
        whoDied == null && whomSavedByWitch != null -> {
            StrangeNight(witchTargetId = whomSavedByWitch)
        }
        // Killed by a Psychopath.
        whomKilled != null -> {
            RuthlesslyPsychoMurdered(psychoTargetId = whomKilled)
        }

        else -> null
    }
}

/**
 * Killer role for the current game type.
 * */
fun currentKillerRole(): RoleType = if (RealLifeApps.defaultGameType == GameType.WEREWOLF) {
    RoleType.WOLF
} else {
    RoleType.MAFIA
}
