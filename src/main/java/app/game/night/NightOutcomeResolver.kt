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
import com.altarel.life.apps.modules.engine.gameType

object NightOutcomeResolver {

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
            // The doctor didn't save the victim, the Witch did nothing or saved someone else.
            whoDied != null && whomSaved != whoDied && (whomSavedByWitch == null || (whomSavedByWitch != whoDied && isWitchSaved)) -> {
                RuthlesslyMurdered(
                    listOf<Pair<String, RoleType>>(whoDied to currentKillerRole())
                )
            }
            // The doctor didn't save the victim, the Witch killed someone else.
            whoDied != null && whomSaved != whoDied && whomSavedByWitch != whoDied && isWitchKilled -> {
                RuthlesslyMurdered(
                    listOf<Pair<String, RoleType>>(
                        whoDied to currentKillerRole(),
                        whomSavedByWitch.orEmpty() to RoleType.WITCH
                    )
                )
            }
            // The doctor didn't save the victim, the Witch killed the same player.
            whoDied != null && whomSaved != whoDied && whomSavedByWitch == whoDied && isWitchKilled -> {
                RuthlesslyMurdered(
                    listOf<Pair<String, RoleType>>(
                        whoDied to currentKillerRole()
                    )
                )
            }
            // Saved a player as the doctor.
            whoDied != null && whomSaved == whoDied && (whomSavedByWitch == null || (whomSavedByWitch != whoDied && isWitchSaved)) -> {
                NearlyKilled(
                    playerName = whoDied,
                    killerRole = currentKillerRole(),
                    saverRole = RoleType.DOCTOR,
                )
            }
            // Saved a player as the Witch.
            whoDied != null && whomSaved != whoDied && whomSavedByWitch == whoDied && isWitchSaved -> {
                NearlyKilled(
                    playerName = whoDied,
                    killerRole = currentKillerRole(),
                    saverRole = RoleType.WITCH,
                )
            }
            // Same player saved by Doctor and killed by the Mafia or Werewolf but someone else is killed by Witch.
            whoDied != null && whomSaved == whoDied && whomSavedByWitch != whoDied && isWitchKilled -> {
                EventfulNight(
                    killedByMafia = whoDied,
                    killedByWitch = whomSavedByWitch.orEmpty()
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
                StrangeNight(victim = whomSavedByWitch)
            }
            // Killed by a Psychopath.
            whomKilled != null -> {
                RuthlesslyPsychoMurdered(victim = whomKilled)
            }

            else -> null
        }
    }

    /**
     * Killer role for the current game type.
     * */
    fun currentKillerRole(): RoleType = if (RealLifeApps.gameType == GameType.WEREWOLF) {
        RoleType.WOLF
    } else {
        RoleType.MAFIA
    }

    // The result types under the argument names used here.
    private fun NearlyKilled(playerName: String, killerRole: RoleType, saverRole: RoleType) =
        NearlyKilled(targetId = playerName, murderer = killerRole, savior = saverRole)
    private fun EventfulNight(killedByMafia: String, killedByWitch: String) =
        EventfulNight(badGuyTargetId = killedByMafia, witchTargetId = killedByWitch)
    private fun StrangeNight(victim: String) = StrangeNight(witchTargetId = victim)
    private fun RuthlesslyPsychoMurdered(victim: String) = RuthlesslyPsychoMurdered(psychoTargetId = victim)
}
