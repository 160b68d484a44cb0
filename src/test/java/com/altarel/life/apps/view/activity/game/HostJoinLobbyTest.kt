/*
 * Robolectric tests of hosting a game, joining it by code, filling the lobby, picking a role and
 * revealing roles. Some tests go through the screens; others call hostGame and verifyCode directly
 * under runBlocking and start GameEngine with the result, skipping the UI. Pusher traffic is
 * simulated by Servers.standins.event, which sends an event on a named channel once PusherManager
 * has subscribed. PusherManager and GameEngine keep state between tests, so both are shut down
 * after each one. What reached the server is read back through rest.game and rest.actions.
 */
package com.altarel.life.apps.view.activity.game

import android.view.View
import android.widget.EditText
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.findNavController
import app.game.coroutines.hostGame
import app.game.coroutines.verifyCode
import app.norvalio.NorvaLioViewModel
import app.norvalio.revealRole
import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import app.viewmodel.game.GameLoadingViewModel
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.runBlocking
import networking.NetworkResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pickrole.PickGameRoleViewModel
import testsupport.Accounts
import testsupport.AppDriver
import testsupport.Games
import testsupport.Servers

/** Hosting a game, joining it by code, the lobby, picking a role and revealing roles. */
@RunWith(RobolectricTestRunner::class)
class HostJoinLobbyTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val app = AppDriver()
    private val rest get() = Servers.standins.rest

    /**
     * Runs after every test so a connection or a running engine from one test does not carry into
     * the next.
     */
    @After fun stop() {
        PusherManager.disconnect()
        GameEngine.stopEngine()
    }

    private fun hostOptions(): GameOptionsActivity {
        val options = app.start(GameOptionsActivity::class.java)
        app.idle(1100)
        return options
    }

    /**
     * Lists the player_id of every player the server holds for the game.
     */
    private fun playersOf(code: String) = rest.game(code).getAsJsonArray("players").map { it.asJsonObject.get("player_id").asString }

    /**
     * Signs in as the given account and hosts through hostGame directly; the cast throws if the
     * result is not a Success.
     */
    private fun hostedBy(token: String, players: Int = 5): String {
        Accounts.signIn(token)
        val request = HostGameRequest().apply { numberOfPlayers = players; name = "Host" }
        return (runBlocking { hostGame(request) } as NetworkResult.Success).data.entity!!.gameCode
    }

    /**
     * Sets the code and taps nothing; the tests wait for the next screen straight away, so
     * entering the code is enough to move on.
     */
    private fun enterCode(code: String) {
        app.start(EnterGameCodeActivity::class.java)
        app.idle(1100)
        app.view<EditText>(R.id.codeET).setText(code)
    }

    @Test
    fun hostWithEnoughCoinsReachesTheLobbyWithTheCode() {
        Accounts.signIn("host-rich")
        hostOptions()
        app.tap(R.id.startGameBtn)

        app.waitFor<GameActivity>()
        val code = GameEngine.gameCode
        // Only the host has joined, so the server's game has one player.
        assertEquals(1, playersOf(code).size)
        app.waitUntil("the code shown in the lobby") { app.texts().any { code in it } }
    }

    @Test
    fun hostWithoutEnoughCoinsGetsNotEnoughCoinsDialog() {
        val token = Accounts.signIn("host-poor")
        // Empties the account's coins at the server; signing in again loads that balance into the
        // app before hosting.
        rest.setCoins(token, 0)
        Accounts.signIn("host-poor")
        hostOptions()
        app.tap(R.id.startGameBtn)

        app.waitUntil("the not-enough-coins dialog") { app.dialog?.findViewById<View>(R.id.getCoinsTV) != null }
        app.idle(500)
        // The dialog appears on top of the options screen, and no coins are taken: the server
        // still shows 0.
        assertTrue(app.top is GameOptionsActivity)
        assertEquals(0, rest.user(token)!!.get("total_coin").asInt)
    }

    @Test
    fun joiningByAKnownCodeReachesTheLobby() {
        val code = hostedBy("join-host")
        // Signing in as a second account makes the guest the current user for the join.
        Accounts.signIn("join-guest")
        enterCode(code)

        app.waitFor<GameDetailsActivity>()
        app.idle(1100)
        app.tap(R.id.joinGameBtn)

        app.waitFor<GameActivity>()
        // The host plus the guest gives 2 players at the server.
        assertEquals(2, playersOf(code).size)
        app.waitUntil("the code shown in the lobby") { app.texts().any { code in it } }
    }

    @Test
    fun gameDetailsShowTheHostsSpecialCharactersOrThatThereAreNone() {
        // Runs twice: with super wolf on, "Super wolf" must be shown and the none message hidden,
        // and with it off the other way round.
        for ((superWolf, shown, hidden) in listOf(Triple(true, "Super wolf", "No special characters selected"), Triple(false, "No special characters selected", "Super wolf"))) {
            Accounts.signIn("details-host")
            val request = HostGameRequest().apply { numberOfPlayers = 5; name = "Host"; isSuperwolfEnable = superWolf }
            val code = (runBlocking { hostGame(request) } as NetworkResult.Success).data.entity!!.gameCode
            Accounts.signIn("details-guest")
            enterCode(code)

            app.waitFor<GameDetailsActivity>()
            app.idle(1100)
            assertTrue(shown in app.texts())
            assertFalse(hidden in app.texts())
            // Finishes the details screen and calls app.follow() before the next round signs in
            // again.
            app.top.finish()
            app.follow()
        }
    }

    @Test
    fun anUnknownCodeShowsItsError() {
        Accounts.signIn("join-unknown")
        enterCode("ZZZZZZ")

        // The screen stays open and shows its error text instead of moving on.
        app.waitUntil("the unknown-code message") { (app.top as EnterGameCodeActivity).binding.invalidGameCodeText.visibility == View.VISIBLE }
        assertTrue(app.top is EnterGameCodeActivity)
    }

    @Test
    fun playersJoiningFillTheLobbyAndMoveTheGameOn() {
        Accounts.signIn("lobby-host")
        hostOptions() // players pick their roles: on unless switched off
        app.tap(R.id.startGameBtn)
        val lobby = app.waitFor<GameActivity>()
        val nav = lobby.findNavController(R.id.container)
        // The join events are sent only after the presence subscription is active.
        app.waitUntil("the presence subscription") { PusherManager.active }

        for (i in 1..4) {
            // Four joins, p-1 to p-4, sent on the game's presence channel one after another.
            Servers.standins.event("presence-${GameEngine.gameId}", "join-channel", """{"player_id":"p-$i","player_name":"Guest $i","player_photo_url":""}""")
        }
        // Joins arriving together each count.
        app.waitUntil("the lobby full") { "5/5" in app.texts() }
        // The host appears as "You" among the five players.
        assertTrue(app.texts().containsAll(listOf("You", "Guest 1", "Guest 2", "Guest 3", "Guest 4")))
        app.idle(1100)
        // Once the lobby is full, the navigation moves on to the pick-a-role fragment.
        app.waitUntil("the pick-a-role screen") { nav.currentDestination?.id == R.id.pickGameRoleFragment }
    }

    @Test
    fun aRolePickedGoesInTheRequestForRoles() {
        val code = hostedBy("pick-host")
        val game = rest.game(code)
        // GameEngine must hold the verified game before PickGameRoleViewModel is made.
        GameEngine.startEngine((runBlocking { verifyCode(code) } as NetworkResult.Success).data.entity!!)
        val picking = PickGameRoleViewModel()
        @Suppress("UNCHECKED_CAST")
        val seer = (picking.roleTracker.roles as List<com.altarel.life.apps.entity.role.Role>).first { it.type == RoleType.SEER }
        picking.roleTracker.updateSelection(seer)
        // Ending the timer is what puts the pick into buyRequestEvent.
        picking.onTimerFinished()

        // The request is handed over under the key extra.buy.role.request, and the test calls
        // nothing else on the view model before waiting for the select_roles action.
        GameLoadingViewModel(SavedStateHandle(mapOf("extra.buy.role.request" to picking.buyRequestEvent.value)))
        app.waitUntil("the request for roles") { rest.actions(code).any { it.get("path").asString.endsWith("select_roles") } }
        // Takes the latest select_roles action: its body must carry the game's _id and the seer's
        // role name first.
        val sent = rest.actions(code).last { it.get("path").asString.endsWith("select_roles") }.getAsJsonObject("request")
        assertEquals(game.get("_id").asString, sent.get("_id").asString)
        assertEquals(RoleType.SEER.roleName, sent.getAsJsonArray("role")[0].asJsonObject.get("role_name").asString)
    }

    @Test
    fun aFourthRoleTappedLeavesTheThreePicksShown() {
        val code = hostedBy("pick-four")
        GameEngine.startEngine((runBlocking { verifyCode(code) } as NetworkResult.Success).data.entity!!)
        val tracker = PickGameRoleViewModel().roleTracker
        @Suppress("UNCHECKED_CAST")
        val roles = tracker.roles as List<com.altarel.life.apps.entity.role.Role>
        // Four roles of different types, so each tap is a new pick.
        val tapped = roles.distinctBy { it.type }.take(4)
        tapped.take(3).forEach { tracker.updateSelection(it) }
        // A copy of the list's order taken before the fourth tap, so a reordering would show.
        val shown = roles.toList()
        tracker.updateSelection(tapped[3])
        assertEquals(shown, roles)
        // The fourth tap is ignored: the list keeps its order and only 3 roles stay selected.
        assertEquals(3, (tracker.selected as List<*>).size)
    }

    @Test
    fun rolesRevealedStartTheNight() {
        // me = 1 with this role list makes the current player the one at index 1, the Seer, which
        // the wait below checks.
        val (game, ids) = Games.start("reveal", listOf("Werewolf", "Seer", "Doctor", "Villager", "Villager"), me = 1)
        // The recorder gives a listener and a list of its calls as name and argument pairs.
        val (listener, calls) = Games.recorder(GameEventListener::class.java)
        GameEngine.setGameEventListener(listener)
        var subscribed = false
        PusherManager.connect(game.id, game.gameCode, "P1", PusherEventHandler())
        PusherManager.subscribePresence(game.id) { subscribed = true }
        // Waits for the presence subscription before anything depends on its events.
        app.waitUntil("the presence subscription") { subscribed }

        val revealing = NorvaLioViewModel()
        app.waitUntil("my role") { GameEngine.userRole == RoleType.SEER }
        // Fills the reveal request from the engine's game and player.
        revealing.revealRequest.apply {
            gameId = GameEngine.gameId
            gameCode = GameEngine.gameCode
            playerName = GameEngine.userName
            playerPhotoUrl = GameEngine.userPhoto
        }
        runBlocking { revealRole(revealing) }
        app.waitUntil("my reveal at the server") { rest.actions(game.gameCode).any { it.get("path").asString.endsWith("reveal_role") } }

        val roles = listOf("Werewolf", "Seer", "Doctor", "Villager", "Villager")
        // Sends one reveal per player on the presence channel, pairing each id with the role at
        // the same index, so ids[0] reveals as Werewolf.
        ids.forEachIndexed { i, id ->
            Servers.standins.event("presence-${game.id}", "player_reveal", """{"message":"","player_id":"$id","player_photo_url":"","player_role":"${roles[i]}"}""")
        }
        app.waitUntil("the game started") { calls.any { it.first == "onGameStart" } }
        // onGameStart is called once all have revealed, with false as its single argument.
        assertEquals(listOf<Any?>(false), calls.first { it.first == "onGameStart" }.second)
    }

    @Test
    fun hostOptionsRules() {
        Accounts.signIn("options-rules")
        val options = hostOptions()
        val vm = options.viewModel
        val messages = mutableListOf<Int>()
        // minCoins emits the string resource of each rule message; removeAt(0) takes the oldest,
        // and an empty list means no rule was broken.
        vm.minCoins.observeForever { messages += it }

        // Five players: only AI moderation.
        vm.onModeratedByChanged(ModeratedByType.YOU)
        app.idle(100)
        assertEquals(ModeratedByType.AI, vm.hostGameRequest.moderatedBy)
        // Asking for human moderation with five players is refused, and the rule message says why.
        assertEquals(R.string.game_error_dialog_title_require_6_or_more_players_for_human_moderation, messages.removeAt(0))

        // Bad-guy coordination: 6 with AI, 7 with a person.
        val coordination = options.binding.wolfCoordinationOverlay
        coordination.performClick()
        assertEquals(R.string.game_error_dialog_title_require_6_or_more_players_for_bad_guy_coordination, messages.removeAt(0))
        // Sets the player count on the request directly, without the screen's controls.
        vm.hostGameRequest.numberOfPlayers = 6
        coordination.performClick()
        assertEquals(emptyList<Int>(), messages)
        vm.onModeratedByChanged(ModeratedByType.YOU)
        app.idle(100)
        // At six players a person may moderate.
        assertEquals(ModeratedByType.YOU, vm.hostGameRequest.moderatedBy)
        coordination.performClick()
        // With a person moderating, coordination needs seven players, not six.
        assertEquals(R.string.game_error_dialog_title_require_7_or_more_players_for_bad_guy_coordination, messages.removeAt(0))
        vm.hostGameRequest.numberOfPlayers = 7
        coordination.performClick()
        assertEquals(emptyList<Int>(), messages)
    }
}
