/*
 * Adapts the game managers to the property-style reads GameEngine makes. Each extension property
 * here has no backing field: every read calls the manager's matching function again, so nothing is
 * cached and each read re-runs the manager's own logic. A few extension functions rename manager
 * members or give two event classes a common getPlayer accessor. Others fill in a named
 * constructor argument or expose the app's default game type under three names.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.entity.result.RuthlesslyPsychoMurdered
import com.altarel.life.apps.entity.witch.WitchStatus
import com.altarel.life.apps.modules.engine.manager.GamePlayersManager
import com.altarel.life.apps.modules.engine.manager.GameRoundsManager
import com.altarel.life.apps.modules.engine.manager.ModeratorFlowManager

// GameEngine reads the managers' state as properties; these name the managers' functions so.

internal val GameRoundsManager.isAngelTurn get() = isAngelTurn()
/**
 * Inside each getter the call with parentheses resolves to the manager's member function, not back
 * to the property of the same name, so there is no recursion. Two reads in one step can still
 * return different values if the round state changes between them.
 */
internal val GameRoundsManager.isAngelWasKilled get() = isAngelWasKilled()
internal val GameRoundsManager.isDetectiveTurn get() = isDetectiveTurn()
internal val GameRoundsManager.isDoctorTurn get() = isDoctorTurn()
internal val GameRoundsManager.isEveryoneSleep get() = isEveryoneSleep()
internal val GameRoundsManager.isExorcismNow get() = isExorcismNow()
internal val GameRoundsManager.isExorcismPerformed get() = isExorcismPerformed()
internal val GameRoundsManager.isGamePlaying get() = isGamePlaying()
internal val GameRoundsManager.isGameReady get() = isGameReady()
internal val GameRoundsManager.isGameStarted get() = isGameStarted()
internal val GameRoundsManager.isGameWin get() = isGameWin()
internal val GameRoundsManager.isMafiaTurn get() = isMafiaTurn()
internal val GameRoundsManager.isMafiasSkipTurn get() = isMafiasSkipTurn()
internal val GameRoundsManager.isMafiasTurn get() = isMafiasTurn()
internal val GameRoundsManager.isNight get() = isNight()
internal val GameRoundsManager.isPsychoDeciding get() = isPsychoDeciding()
internal val GameRoundsManager.isPsychoKilled get() = isPsychoKilled()
internal val GameRoundsManager.isPsychoKilledAtNight get() = isPsychoKilledAtNight()
internal val GameRoundsManager.isPsychoKilledByVillagers get() = isPsychoKilledByVillagers()
internal val GameRoundsManager.isPsychoTurn get() = isPsychoTurn()
internal val GameRoundsManager.isSeerTurn get() = isSeerTurn()
internal val GameRoundsManager.isTiedVotesRequire get() = isTiedVotesRequire()
internal val GameRoundsManager.isVillagersDiscussionExpected get() = isVillagersDiscussionExpected()
internal val GameRoundsManager.isVillagersNobodyKilled get() = isVillagersNobodyKilled()
internal val GameRoundsManager.isVillagersTurn get() = isVillagersTurn()
internal val GameRoundsManager.isVillagersVoting get() = isVillagersVoting()
internal val GameRoundsManager.isWerewolfTurn get() = isWerewolfTurn()
internal val GameRoundsManager.isWerewolvesSkipTurn get() = isWerewolvesSkipTurn()
internal val GameRoundsManager.isWerewolvesTurn get() = isWerewolvesTurn()
internal val GameRoundsManager.isWitchHasKillPower get() = isWitchHasKillPower()
internal val GameRoundsManager.isWitchTurn get() = isWitchTurn()

/**
 * The list properties map getX to x, while the Boolean ones such as isUserDead keep their
 * is-prefix. As with the round flags, each read fetches the list from the manager anew.
 */
internal val GamePlayersManager.aliveDisconnectedPlayers get() = getAliveDisconnectedPlayers()
internal val GamePlayersManager.aliveMafiaPlayers get() = getAliveMafiaPlayers()
internal val GamePlayersManager.alivePlayers get() = getAlivePlayers()
internal val GamePlayersManager.alivePlayersExceptQuitPlayers get() = getAlivePlayersExceptQuitPlayers()
internal val GamePlayersManager.aliveWolfPlayers get() = getAliveWolfPlayers()
internal val GamePlayersManager.angelIfExist get() = getAngelIfExist()
internal val GamePlayersManager.gamePlayers get() = getGamePlayers()
internal val GamePlayersManager.isUserDead get() = isUserDead()
internal val GamePlayersManager.isUserHost get() = isUserHost()
internal val GamePlayersManager.isUserQuit get() = isUserQuit()
internal val GamePlayersManager.isUserVoted get() = isUserVoted()
internal val GamePlayersManager.mafiaPlayers get() = getMafiaPlayers()
internal val GamePlayersManager.moderatorIfExist get() = getModeratorIfExist()
internal val GamePlayersManager.playersLog get() = getPlayersLog()
internal val GamePlayersManager.playersWhoNotVoted get() = getPlayersWhoNotVoted()
internal val GamePlayersManager.priestIfExist get() = getPriestIfExist()
internal val GamePlayersManager.psychoIfExist get() = getPsychoIfExist()
internal val GamePlayersManager.userPlayer get() = getUserPlayer()
internal val GamePlayersManager.votingTargetPlayers get() = getVotingTargetPlayers()
internal val GamePlayersManager.wolfPlayers get() = getWolfPlayers()

/**
 * onWitchStatus only forwards to handleWitchStatus, and getModeratorAction reads the manager's
 * moderatorAction member, so callers can use either name.
 */
internal fun ModeratorFlowManager.onWitchStatus(status: WitchStatus) = handleWitchStatus(status)
internal fun ModeratorFlowManager.getModeratorAction() = moderatorAction

/**
 * Both event classes get the same getPlayer name, so a join and a leave can be read with identical
 * calls; each returns the event's player member.
 */
internal fun PlayerJoinedToGameEvent.getPlayer() = player
internal fun PlayerLeaveFromGameEvent.getPlayer() = player

/**
 * Takes the murdered player's id and passes it to the constructor as psychoTargetId, by name.
 */
internal fun RuthlesslyPsychoMurdered(murderedId: String) = RuthlesslyPsychoMurdered(psychoTargetId = murderedId)

// The game type of the app, under the names the engine and the moderator flow use.
fun RealLifeApps.Companion.getCurrentGameType() = defaultGameType
/**
 * A function and an extension property may both be named gameType because Kotlin tells them apart
 * by the call form: gameType() picks this function, and gameType without parentheses picks the
 * property below. All three forms read defaultGameType again on every use.
 */
fun RealLifeApps.Companion.gameType() = defaultGameType
val RealLifeApps.Companion.gameType get() = defaultGameType
