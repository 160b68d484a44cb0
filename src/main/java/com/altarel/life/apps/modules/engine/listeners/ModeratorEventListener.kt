/*
 * Declares the callbacks a moderator-side implementer receives as the game moves between stages:
 * night, role wake-up and sleep, exorcism, psycho turns, voting and re-voting, results, and an
 * obvious winner.
 */
package com.altarel.life.apps.modules.engine.listeners

import com.altarel.life.apps.entity.moderator.stage.GameStage
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.RoleType

interface ModeratorEventListener {
    fun onNight()
    fun onWitchTurnExpected()
    fun onPsychoTurn()
    fun onPsychoTurnExpected()
    fun onVote()
    fun onReadyToReVote()
    fun onReVote()
    fun onTiedVotesRequire(texts: String, sound: String)
    fun onVillagersNobodyKilled()
    fun onVillagersDiscussion(isVoting: Boolean)
    fun onPriestExorcism()
    fun onBadGuysRecognize()
    fun onBadGuysWakeUp()
    fun onBadGuysSleep()
    fun onActionLock()
    /**
     * time defaults to 1000 when a caller omits it; overrides inherit that default and cannot
     * redeclare it.
     */
    fun onActionUnlock(time: Long = 1000)
    fun onGameStageUpdate(gameStage: GameStage)
    fun onGameStagesChange(gameStages: List<GameStage>)

    fun onWinnerIsObvious(gameWinnerType: GameWinnerType)
    fun onNobodyKilledAtNight()

    fun onNightResult(result: DayNightResultType)
    fun onExorcismResult(result: Boolean)
    /**
     * The player may be null, so implementers must handle a psycho result that has no player.
     */
    fun onPsychoResult(player: Player?)
    fun onDayResult(result: DayNightResultType)

    fun onCharacterWakeUp(role: RoleType)
    fun onCharacterSleep(role: RoleType)
}
