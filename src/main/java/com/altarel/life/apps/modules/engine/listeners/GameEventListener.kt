/*
 * Declares the callbacks through which game progress reaches an implementer: setup and start,
 * players joining, leaving and changing connection, voting and re-voting, each role's turn, night
 * and day results, and the end or win of a game. Nothing here fixes the order of calls. Several
 * callbacks carry a description and a sound string for the implementer to show or play.
 */
package com.altarel.life.apps.modules.engine.listeners

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.DiscussionReasonType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.NobodyKilledScreenType
import com.altarel.life.apps.enums.PsychoTurnReasonType

interface GameEventListener {
    fun onDistributeRoles(description: String, sound: String)
    fun onGameLoading()
    fun onGameStart(isUserModerator: Boolean)
    fun onStartReVoting(description: String, sound: String)
    fun onStartVoting()
    fun onGoToSleep()
    fun onPlayerQuitFromGame(player: Player)
    fun onPlayerLeaveFromGame(player: Player)
    /**
     * Disconnections can arrive here as one batch or one player at a time through
     * onPlayerDisconnected, so an implementer may need to handle both.
     */
    fun onPlayersDisconnected(players: List<Player>)
    fun onPlayerJoinToGame(player: Player)
    fun onPlayerConnected(player: Player)
    fun onPlayerDisconnected(player: Player)
    fun onPlayerReveal(player: Player)
    fun onPlayerVoted(player: Player, sound: String)
    fun onJoinedPlayersOutOfDate()
    fun onNightResult(model: DayNightResultType)
    /**
     * currentMorningItem defaults to false when a caller omits it. Overrides inherit this default,
     * because Kotlin forbids an override from redeclaring it.
     */
    fun onEveryoneSleep(needToHideRoles: Boolean, currentMorningItem: Boolean = false)
    fun onDayResult(model: DayNightResultType)
    /**
     * markNightCharactersAsSleep defaults to false. Overrides inherit the default and cannot change it.
     */
    fun onEveryoneTurn(markNightCharactersAsSleep: Boolean = false)
    fun onWerewolfTurn(index: Int)
    fun onMafiaTurn(index: Int)
    /**
     * Unlike the String sound in other callbacks, these plural turn callbacks take sound as a
     * Boolean.
     */
    fun onMafiasTurn(sound: Boolean)
    fun onWerewolvesTurn(sound: Boolean)
    fun onAngelTurn()
    fun onVillagersTurn(type: DiscussionReasonType, isFirstTurn: Boolean)
    fun onTiedVoteRequire(description: String, sound: String)
    fun onDiscussionResult(isVoting: Boolean)
    fun onNobodyKilled(type: NobodyKilledScreenType)
    fun onGameEnded(player: Player)
    fun onSeerTurn()
    fun onWitchTurn(witchTurn: WitchTurnWrapped)
    fun onFoolTurn()
    fun onPriestTurn()
    /**
     * The priest result names its target only by a String id, not by a Player.
     */
    fun onPriestResult(successful: Boolean, playerId: String)
    fun onDetectiveTurn()
    fun onPsychoTurn(reason: PsychoTurnReasonType)
    fun onPsychoResult(model: DayNightResultType)
    fun onPickGameRole()
    fun onGameWin(winnerType: GameWinnerType)
    fun onGameReady()
    fun onGameResume()
    fun onDoctorTurn()
    fun excludeDeathPsychoFromGame()
}
