/*
 * Exercises GameEngine when the user hosts and moderates the game, driving it with engine events
 * and Servers.standins and checking what the engine, ModeratorViewModel and a recorded listener
 * report. Every test begins with moderated, which starts a game moderated by the user, fires
 * GameReadyEvent and then one PlayerRevealEvent per returned id, pairing ids and roles by index.
 * Tests that need real-time channel events also call connect and disconnect in a finally block, so
 * the next test starts without an open connection. Anything that happens asynchronously is checked
 * through driver.waitUntil on a condition rather than asserted at once.
 */
package com.altarel.life.apps.modules.engine

import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import app.viewmodel.game.ModeratorViewModel
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.moderator.stage.BadGuysStage
import com.altarel.life.apps.entity.moderator.stage.DoctorStage
import com.altarel.life.apps.entity.moderator.stage.SeerStage
import com.altarel.life.apps.entity.moderator.stage.WitchStage
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.entity.result.DayNightResult
import com.altarel.life.apps.entity.result.RuthlesslyMurdered
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.ModeratorActionType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.listeners.ModeratorEventListener
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.Games
import testsupport.Servers

/** A person moderates (the user is the host and the Moderator). */
@RunWith(RobolectricTestRunner::class)
class ModeratorTest {

    companion object {
        /**
         * Reading Servers.standins once before the class's tests forces it to exist before any
         * game is started.
         */
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val driver = AppDriver()

    /**
     * The default request is a new HostGameRequest on each call, but a request passed in is
     * changed in place. The roles list must have at least as many entries as the returned ids, or
     * roles[i] throws. For example, with [MODERATOR, WOLF, VILLAGER, VILLAGER], ids[0] is revealed
     * as MODERATOR and ids[1] as WOLF.
     */
    private fun moderated(tag: String, roles: List<RoleType>, request: HostGameRequest = HostGameRequest()): Pair<Game, List<String>> {
        // This overrides whatever the caller set, so every game here is moderated by the user.
        request.moderatedBy = ModeratedByType.YOU
        // Every caller puts RoleType.MODERATOR first, at index 0, the same index passed as me.
        val started = Games.start(tag, roles.map { it.roleName }, me = 0, request = request)
        GameEngine.onGameEventReceived(GameReadyEvent())
        started.second.forEachIndexed { i, id -> GameEngine.onGameEventReceived(PlayerRevealEvent(playerId = id, role = roles[i])) }
        return started
    }

    /**
     * The subscribed flag is set only by the subscription callback. Waiting on it means a caller
     * sends channel events only after the presence subscription is in place.
     */
    private fun connect(game: Game) {
        var subscribed = false
        PusherManager.connect(game.id, game.gameCode, "Moderator", PusherEventHandler())
        PusherManager.subscribePresence(game.id) { subscribed = true }
        driver.waitUntil("the presence subscription") { subscribed }
    }

    @Test
    fun stagesFollowTheGameSettings() {
        // The settings enable wolf coordination and the witch. With seer, doctor and witch among
        // the roles, the expected stages are bad guys, seer, doctor and witch, in that order.
        moderated("mod-stages",
            listOf(RoleType.MODERATOR, RoleType.WOLF, RoleType.WOLF, RoleType.SEER, RoleType.DOCTOR, RoleType.WITCH, RoleType.VILLAGER),
            HostGameRequest(isWolfCoordinationEnable = true, isWitchRoleEnable = true))
        // calls holds (method name, arguments) pairs for each listener call. That is how the stage
        // list is read back below.
        val (listener, calls) = Games.recorder(ModeratorEventListener::class.java)
        GameEngine.setModeratorEventListener(listener)
        // The listener is installed first so that the stage change fired here is recorded.
        GameEngine.onModeratorReady()
        // The latest onGameStagesChange call is used, and its first argument is the stage list. If
        // the method was never called, last throws and the test fails.
        val stages = calls.last { it.first == "onGameStagesChange" }.second[0] as List<*>
        assertEquals(listOf(BadGuysStage::class, SeerStage::class, DoctorStage::class, WitchStage::class), stages.map { it!!::class })
        assertEquals(ModeratorActionType.WOLF_TURN, GameEngine.moderatorNextAction)
    }

    /** Continue sends the action the engine has reached: plain turns as the moderator action, the rest to their own endpoints. */
    @Test
    fun continueSendsEachKindOfAction() {
        val plain = listOf(RoleType.MODERATOR, RoleType.WOLF, RoleType.VILLAGER, RoleType.VILLAGER)
        // This list swaps one villager for a witch. Only the witch-status case uses it.
        val withWitch = listOf(RoleType.MODERATOR, RoleType.WOLF, RoleType.VILLAGER, RoleType.WITCH)
        val kill = { id: String, by: ActionByType -> listOf(DayNightResult(id, ActionType.KILLED, by)) }
        // endpoint is either a path under /api/v1/ when it contains a slash, or a name under
        // moderator/ otherwise.
        data class Case(val name: String, val roles: List<RoleType>, val endpoint: String, val steps: (List<String>) -> Unit)
        // In both role lists ids[1] is the WOLF. The turn has to register (badGuyTurnNo reaching
        // 1) before the sleep event ends it.
        val wolfTurnOver = { ids: List<String> ->
            GameEngine.onGameEventReceived(WerewolfTurnEvent(listOf(ids[1])))
            driver.waitUntil("the wolf's turn") { GameEngine.badGuyTurnNo == 1 }
            GameEngine.onGameEventReceived(WerewolfSleepEvent(ids[1]))
        }
        // Each case's steps bring a fresh game to one point, and then continue is pressed once.
        val cases = listOf(
            Case("turn", plain, "moderator/action") { },
            Case("night calculation", plain, "night_calculation") { wolfTurnOver(it) },
            Case("night results", plain, "show_night_results") { GameEngine.onGameEventReceived(ModeratorNightResultEvent(kill(it[2], ActionByType.WEREWOLF))) },
            Case("vote", plain, "start_voting") { GameEngine.onPriestDecideSkipTurn() },
            Case("re-vote", plain, "start_revoting") {
                // The votes are recorded first: ids[1] for ids[2], ids[2] for ids[3], ids[3] for
                // ids[2]. The tie itself is announced by TiedVotesEvent naming ids[2] and ids[3].
                listOf(1 to 2, 2 to 3, 3 to 2).forEach { (voter, target) -> GameEngine.onGameEventReceived(VoteInfoEvent(it[voter], it[target])) }
                GameEngine.onGameEventReceived(TiedVotesEvent(it[2], it[3]))
                // Continue is pressed only after the engine reaches RE_VOTE, so the request it
                // sends is start_revoting.
                driver.waitUntil("the tie") { GameEngine.moderatorNextAction == ModeratorActionType.RE_VOTE }
            },
            Case("day results", plain, "show_day_results") { GameEngine.onGameEventReceived(ModeratorDayResultEvent(kill(it[2], ActionByType.VILLAGER))) },
            Case("witch status", withWitch, "witch_status") { wolfTurnOver(it) },
        )
        // Each case has its own tag, mod-continue-$i. Actions filtered by gameCode therefore never
        // mix between cases.
        cases.forEachIndexed { i, case ->
            val (game, ids) = moderated("mod-continue-$i", case.roles)
            val vm = ModeratorViewModel()
            case.steps(ids)
            // This sends whatever action the engine's current state calls for.
            vm.dispatchNextAction()
            if (case.endpoint == "witch_status") {
                // the status is fetched (a GET the stand-in does not keep) and decides the next step
                driver.waitUntil(case.name) { GameEngine.moderatorNextAction != ModeratorActionType.GET_WITCH_STATUS }
            } else {
                // For example, "moderator/action" is matched as /api/v1/moderator/action, and
                // "start_voting" as /api/v1/moderator/start_voting.
                driver.waitUntil(case.name) {
                    Servers.standins.rest.actions(game.gameCode).any { it.get("path").asString == "/api/v1/${if (case.endpoint.contains('/')) case.endpoint else "moderator/" + case.endpoint}" }
                }
            }
            // With no steps, the first action is the wolf turn. The last action recorded for the
            // game must carry the werewolf_turn flag.
            if (case.name == "turn") {
                val sent = Servers.standins.rest.actions(game.gameCode).last().getAsJsonObject("request")
                assertEquals("werewolf_turn", sent.get("flag").asString)
            }
        }
    }

    /** After the first day, the second night takes the werewolf turn for a person moderating. */
    @Test
    fun theSecondNightTakesTheWerewolfTurn() {
        // Six players with a single wolf at ids[1], so one day's lynching cannot end the game.
        val (_, ids) = moderated("mod-second-night",
            listOf(RoleType.MODERATOR, RoleType.WOLF, RoleType.VILLAGER, RoleType.VILLAGER, RoleType.VILLAGER, RoleType.VILLAGER))
        GameEngine.onGameEventReceived(WerewolfTurnEvent(listOf(ids[1])))
        driver.waitUntil("the first night's wolf turn") { GameEngine.badGuyTurnNo == 1 }
        GameEngine.onGameEventReceived(WerewolfSleepEvent(ids[1]))
        // ids[3] gets four votes (from ids[1], ids[2], ids[4] and ids[5]) and ids[1] one. The day
        // result then kills ids[3] at the villagers' hands.
        listOf(1 to 3, 2 to 3, 3 to 1, 4 to 3, 5 to 3).forEach { (voter, target) -> GameEngine.onGameEventReceived(VoteInfoEvent(ids[voter], ids[target])) }
        GameEngine.onGameEventReceived(DayResultEvent(listOf(DayNightResult(ids[3], ActionType.KILLED, ActionByType.VILLAGER))))
        // roundNo reaching 2 is what marks that the first day is over.
        driver.waitUntil("the day's end") { GameEngine.roundNo == 2 }
        // The same wolf's turn event is sent for the second night. The test passes once
        // badGuyTurnNo reads 1 after it.
        GameEngine.onGameEventReceived(WerewolfTurnEvent(listOf(ids[1])))
        driver.waitUntil("the second night's wolf turn") { GameEngine.badGuyTurnNo == 1 }
    }

    @Test
    fun moderatorNightResultIsShown() {
        val (game, ids) = moderated("mod-night", listOf(RoleType.MODERATOR, RoleType.WOLF, RoleType.VILLAGER, RoleType.VILLAGER))
        val vm = ModeratorViewModel()
        connect(game)
        try {
            // The event goes over the game's presence channel as a JSON array holding one result:
            // ids[2] killed by the werewolf.
            Servers.standins.event("presence-${game.id}", "moderator_night_result",
                """[{"player_id":"${ids[2]}","action":"killed","action_by":"werewolf"}]""")
            driver.waitUntil("the night result") { vm.dayNightResult.value != null }
            assertEquals(RuthlesslyMurdered(listOf(ids[2] to RoleType.WOLF)), vm.dayNightResult.value)
            // Besides the shown result, the event moves the next action to SHOW_NIGHT_RESULTS, the
            // state that continue sends to show_night_results.
            assertEquals(ModeratorActionType.SHOW_NIGHT_RESULTS, GameEngine.moderatorNextAction)
        } finally {
            // Disconnecting in finally closes the channel even when an assertion fails.
            PusherManager.disconnect()
        }
    }

    @Test
    fun moderatorWinIsShown() {
        val (game, _) = moderated("mod-win", listOf(RoleType.MODERATOR, RoleType.WOLF, RoleType.VILLAGER, RoleType.VILLAGER))
        val vm = ModeratorViewModel()
        connect(game)
        try {
            // The werewolf-win event carries only a message. The winner comes from the event name,
            // and vm.winner must read GameWinnerType.WEREWOLF.
            Servers.standins.event("presence-${game.id}", "moderator_werewolf_win", """{"message":"Werewolves win"}""")
            driver.waitUntil("the winner") { vm.winner.value != null }
            assertEquals(GameWinnerType.WEREWOLF, vm.winner.value)
        } finally {
            PusherManager.disconnect()
        }
    }
}
