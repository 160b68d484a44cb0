/*
 * Keeps the players of one game in a sorted concurrent set and answers role, life, connection and
 * vote queries about them. Events such as connection changes, deaths, role reveals and votes find
 * a player by id and change its flags in place, so every later query sees the change. init must
 * run first with a Game, and later roster lists add or flag players without removing them. Each
 * query filters the set with the predicates in the companion, and different queries skip left,
 * quit, dead or moderator players in different ways.
 */
package com.altarel.life.apps.modules.engine.manager

import android.util.Log
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.player.PlayerDetails
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.RoleType
import java.util.concurrent.ConcurrentSkipListSet
import com.google.gson.Gson
import app.session.UserStore

/**
 * Info:
 *  manage all players info in one place
 */
class GamePlayersManager {

    /**
     * The predicates are plain functions on Player, so the queries can pass them to filter,
     * filterNot and find and combine them freely.
     */
    companion object {
        private val ALIVE = { p: Player -> !p.isDead }

        private val ALIVE_AND_DISCONNECTED = { p: Player ->
            ALIVE(p) && p.isDisconnected
        }

        private val HAS_LEFT = { p: Player ->
            p.isLeft
        }

        private val HAS_QUIT = { p: Player ->
            p.isQuit
        }

        private val HAS_LEFT_OR_QUIT = { p: Player ->
            HAS_LEFT(p) || HAS_QUIT(p)
        }

        private val WEREWOLF = { p: Player ->
            p.role == RoleType.WOLF || p.role == RoleType.SUPERWOLF
        }

        private val MAFIA = { p: Player ->
            p.role == RoleType.MAFIA || p.role == RoleType.GODFATHER
        }

        private val PRIEST = { p: Player ->
            p.role == RoleType.PRIEST
        }

        private val ANGEL = { p: Player ->
            p.role == RoleType.ANGEL
        }

        private val PSYCHO = { p: Player ->
            p.role == RoleType.PSYCHO
        }

        private val MODERATOR = { p: Player ->
            p.role == RoleType.MODERATOR
        }

        private val NOT_MODERATOR = { p: Player ->
            p.role != RoleType.MODERATOR
        }

        private val HAS_NOT_VOTED = { p: Player ->
            !p.isVoted
        }

        /**
         * A property reference to the Boolean getter, so it has the same (Player) -> Boolean shape
         * as the lambdas.
         */
        private val DISCONNECTED = Player::isDisconnected

        private val CONNECTED = { p: Player ->
            !p.isDisconnected
        }

        private val IS_VOTING_TARGET = { p: Player ->
            !p.votingTargetForPlayers.isEmpty()
        }
    }

    /**
     * Iteration order, and which players count as duplicates, come from Player's own ordering and
     * not from playerId, so addPlayer checks ids itself before adding.
     */
    private val players = ConcurrentSkipListSet<Player>()

    ////////////
    // ****** INIT ****** //
    ////////////

    fun init(game: Game) {
        // Replaces the whole roster with the game's players, which drops any flags set on the
        // earlier Player objects.
        val players = getPlayersFromGame(game)
        this.players.clear()
        this.players.addAll(players)
    }

    fun clear() {
        players.clear()
    }

    ////////////
    // ****** GENERAL GETs ******* //
    ////////////

    fun getPlayerById(playerId: String): Player? {
        // Searches the whole set, including left and quit players, so updates can still reach
        // players who have left.
        return findPlayerSafe { it.playerId == playerId }
    }

    fun getAlivePlayerById(playerId: String): Player? {
        return getGamePlayers().filter(ALIVE).find { it.playerId == playerId }
    }

    fun getConnectedPlayerById(playerId: String): Player? {
        // Left or quit players never count as connected, even when their isDisconnected flag is
        // false.
        return players.filterNot(HAS_LEFT_OR_QUIT).filter(CONNECTED).find { it.playerId == playerId }
    }

    fun getDisconnectedPlayerById(playerId: String): Player? {
        return players.filterNot(HAS_LEFT_OR_QUIT).filter(DISCONNECTED)
            .find { it.playerId == playerId }
    }

    fun getAngelIfExist(): Player? {
        // Unlike getPriestIfExist, this also finds an angel who has left or quit.
        return players.find { ANGEL(it) }
    }

    fun getGamePlayers(): List<Player> {
        // Only left players are dropped, so quit, dead and moderator players stay in the result.
        return players.filterNot(HAS_LEFT)
    }

    fun getWolfPlayerWithId(playerId: String): Player? {
        return players.filterNot(HAS_LEFT_OR_QUIT).filter(WEREWOLF).find { it.playerId == playerId }
    }

    fun getWolfPlayers(): List<Player> {
        return getGamePlayers().filter(WEREWOLF)
    }

    fun getPriestIfExist(): Player? {
        return players.filterNot(HAS_LEFT_OR_QUIT).find(PRIEST)
    }

    fun getMafiaPlayers(): List<Player> {
        return getGamePlayers().filter(MAFIA)
    }

    fun getModeratorIfExist(): Player? {
        return players.find(MODERATOR)
    }

    fun getPsychoIfExist(): Player? {
        return players.find(PSYCHO)
    }

    ////////////
    // ****** PLAYER UPDATES ****** //
    ////////////

    fun addPlayer(player: Player) {
        // A known id is not replaced by the new object; only its isLeft flag is cleared, so the
        // stored role and other flags are kept.
        val isPlayerAdded = checkIsPlayerAdded(player)
        if (isPlayerAdded) {
            handlePlayerReJoined(player)
        } else if (!isPlayerAdded) {
            players.add(player)
        }
    }

    fun onConnectedPlayersChanged(connectedPlayersIds: List<String>) {
        // Left players are skipped, so a left player's connection flag stays as it was.
        val playersForUpdate = getGamePlayers()

        for (player in playersForUpdate) {
            val containsInConnectedIds = connectedPlayersIds.contains(player.playerId)

            // Each non-left player is marked connected or disconnected. With ids [a] and players a
            // and b, a becomes connected and b disconnected.
            when {
                containsInConnectedIds -> {
                    onPlayerConnected(player.playerId)
                }
                !containsInConnectedIds -> {
                    onPlayerDisconnected(player.playerId)
                }
            }
        }
    }

    fun onJoinedPlayersUpdated(details: List<PlayerDetails>) {
        // Players missing from details are marked left, but they stay in the set. The addPlayer
        // loop below then clears isLeft for listed players who were already known.
        players.forEach {
            val checkIsContainsInDetails = checkIsDetailsContainPlayer(details, it.playerId)

            if (!checkIsContainsInDetails && !checkIsContainsInDetails) {
                onPlayerHasLeft(it.playerId)
            }
        }
        details.forEach {
            addPlayer(it.player)
        }
    }

    fun onPlayerConnected(playerId: String) {
        updatePlayer(playerId) { it.isDisconnected = false }
    }

    fun onPlayerDisconnected(playerId: String) {
        updatePlayer(playerId) { it.isDisconnected = true }
    }

    fun onPlayerHasLeft(playerId: String) {
        updatePlayer(playerId) { it.isLeft = true }
    }

    fun onPlayerDied(playerId: String) {
        updatePlayer(playerId) { it.isDead = true }
    }

    fun onPlayerRevealRole(playerId: String, role: RoleType) {
        updatePlayer(playerId) { it.role = role }
    }

    fun onUserGetRole(role: RoleType, serialNo: Int) {
        // Assigns the role and serial number to the local user's player. Nothing changes when that
        // player is not in the set.
        updatePlayer(getUserPlayerId()) {
            it.role = role
            it.serialNo = serialNo
        }
    }

    ////////////
    // ****** VOTES ****** //
    ////////////

    fun onPlayerVoted(playerId: String, targetId: String) {
        // The target's list gets the voter's id, and the voter is then flagged as having voted. If
        // the target id is unknown, only the voter flag changes.
        updatePlayer(targetId) { it.votingTargetForPlayers.add(playerId) }
        updatePlayer(playerId) { it.isVoted = true }
    }

    fun resetVotingData() {
        // Every player in the set is reset, matching getVotingTargetPlayers, which reads the whole
        // set.
        players.forEach {
            it.isVoted = false
            it.votingTargetForPlayers.clear()
        }
    }

    ////////////
    // ****** PSYCHO ****** //
    ////////////

    fun onPsychoDied() {
        getPsychoIfExist()?.let {
            onPlayerDied(it.playerId)
        }
    }

    fun onPsychoLeaveAfterVoting() {
        getPsychoIfExist()?.let {
            onPlayerQuit(it.playerId)
        }
    }

    fun onDeathPsychoExcluded() {
        getPsychoIfExist()?.let {
            // Clears the psycho's quit flag, which undoes onPsychoLeaveAfterVoting.
            updatePlayer(it.playerId) { player -> player.isQuit = false }
        }
    }

    fun isUserDead(): Boolean {
        // A user with no player in the set counts as dead, and isUserQuit below also counts such a
        // user as quit.
        return getPlayerById(getUserPlayerId())?.isDead ?: true
    }

    fun isUserHost(): Boolean {
        return getPlayerById(getUserPlayerId())?.isHost ?: false
    }

    fun isUserVoted(): Boolean {
        return checkIsUserVoted()
    }

    ////////////
    // ****** NIGHT TONIGHT ****** //
    ////////////

    fun getPlayersWhoNotVoted(): List<Player> {
        return players.filterNot(HAS_LEFT_OR_QUIT)
            .filter(ALIVE)
            .filter(HAS_NOT_VOTED)
            .filter(NOT_MODERATOR)
    }

    fun getVotingTargetPlayers(): List<Player> {
        return players.filter(IS_VOTING_TARGET)
    }

    fun checkIsActivePlayersUpToDate(activePlayers: List<String>):Boolean {
        val connectedPlayers = getGamePlayers().filter(CONNECTED).map(Player::playerId)

        // The size check and the two containsAll checks are all needed. With connected [a, b] and
        // active [a, a], the sizes match and the connected ids contain every active id, but active
        // lacks b, so the result is false.
        return connectedPlayers.size == activePlayers.size && connectedPlayers.containsAll(activePlayers) && activePlayers.containsAll(connectedPlayers)
    }

    fun isUserQuit(): Boolean {
        return getPlayerById(getUserPlayerId())?.isQuit ?: true
    }

    fun onPlayerSaved(playerId: String) {
        updatePlayer(playerId) { it.isDead = false }
    }

    fun onPlayerQuit(playerId: String) {
        updatePlayer(playerId) { it.isQuit = true }
    }

    fun getAlivePlayersExceptQuitPlayers(): List<Player> {
        // Left players stay in this list, and only quit and dead players are removed. Moderators
        // are also kept.
        return players.filterNot(HAS_QUIT)
            .filter(ALIVE)
    }

    ////////////
    // ****** VOTING ****** //
    ////////////

    fun getAlivePlayers(): List<Player> {
        // Quit players are kept here, while getPlayersWhoNotVoted removes them.
        return getGamePlayers()
            .filter(ALIVE)
            .filter(NOT_MODERATOR)
    }

    fun getAlivePlayersExceptCurrent(): List<Player> {
        // The user is removed first, then left, quit and dead players.
        return getPlayersExceptUser().toList().filterNot(HAS_LEFT_OR_QUIT).filter(ALIVE)
    }

    ///////////
    /// ****** WOLVES ****** ///
    ///////////

    fun getAliveWolfPlayers(): List<Player> {
        return getGamePlayers().filter(WEREWOLF).filter(ALIVE)
    }

    fun getAliveDisconnectedPlayers(): List<Player> {
        return players.filterNot(HAS_LEFT_OR_QUIT).filter(ALIVE_AND_DISCONNECTED)
    }

    fun getAliveMafiaPlayers(): List<Player> {
        return getGamePlayers().filter(MAFIA).filter(ALIVE)
    }

    ////////////
    // ****** PRIVATE METHODS ******* //
    ////////////

    private fun getPlayersFromGame(game: Game): List<Player> {
        // Uses the file-private PlayerDetails.player extension at the end of the file.
        return game.players.map { it.player }
    }

    private fun handlePlayerReJoined(player: Player) {
        updatePlayer(player.playerId) { it.isLeft = false }
    }

    /**
     * Returns the first match in the set's order. The return inside the inlined forEach exits this
     * whole function.
     */
    private fun findPlayerSafe(condition: (Player) -> Boolean): Player? {
        players.forEach {
            if (condition(it)) {
                return it
            }
        }

        return null
    }

    private fun updatePlayer(playerId: String, updateFun: (Player) -> Unit) {
        // Changes the stored Player object directly, and does nothing when no player has the id.
        getPlayerById(playerId)?.let { updateFun(it) }
    }

    private fun checkIsDetailsContainPlayer(
        details: List<PlayerDetails>,
        playerId: String
    ): Boolean {
        return details.any { it.playerId == playerId }
    }

    private fun checkIsPlayerAdded(player: Player) =
        players.any { it.playerId == player.playerId }

    private fun checkIsUserVoted(): Boolean {
        return getPlayerById(getUserPlayerId())?.let {
            // A dead user counts as not having voted, even if the isVoted flag is still set from
            // earlier.
            !it.isDead && it.isVoted
        } ?: false
    }

    private fun getUserPlayerId(): String {
        // Reads the stored "user" JSON and parses it again on every call. The safe calls handle a
        // null User or a null id.
        return Gson().fromJson(
            UserStore.preferences.getString("user", ""),
            User::class.java
        )?.id ?: ""
    }

    ////////////
    // ****** DEBUG/TEST aka UTILS ******* //
    ////////////

    fun getPlayersLog(): String {
        // Each player becomes an entry like "player id = 7, 'Ann' (WOLF): alive|voted; ", where
        // flags are added only when they are set.
        val playersLog = StringBuilder(" <players> ")
        players.forEach {
            playersLog.append("player id = ${it.playerId}, '${it.playerName}' (${it.role?.name}): ")
            playersLog.append(if (it.isDead) "dead" else "alive")
            playersLog.append(if (it.isVoted) "|voted" else "")
            playersLog.append(if (it.isQuit) "|quit" else "")
            playersLog.append(if (it.isDisconnected) "|disconnected" else "")
            playersLog.append(if (it.isLeft) "|leave" else "")
            playersLog.append("; ")
        }

        return playersLog.toString()
    }

    fun getUserPlayer(): Player? {
        // Logged at error level under a fixed tag each time the user's player is requested.
        Log.e("TEST_ERROR_LOG", "Request user player")

        return findPlayerSafe { it.playerId == getUserPlayerId() }
    }

    private fun getPlayersExceptUser(): List<Player> =
        players.filterNot { it.playerId == getUserPlayerId() }
}

/**
 * This private extension lets getPlayersFromGame and onJoinedPlayersUpdated read a detail's Player
 * as a property.
 */
private val PlayerDetails.player get() = getPlayer()
