/*
 * Tests the night with the app as moderator in three groups. First, each role's action screen
 * sends its choice to Servers.standins as a REST action. Second, night results arriving over the
 * channel or as engine events reach GameEventListener. Third, turns and wins the engine decides by
 * itself. Screen tests build VelreLiaActionViewModel from a SavedStateHandle and bind it into
 * fragment_role_turn_action; act then picks a player and clicks the primary button, and sent waits
 * for the request. Result tests go through play, which fires the game start with a recording
 * listener and returns the calls list, read by method name. Channel tests wrap connect in
 * try/finally with disconnect.
 */
package com.altarel.life.apps.modules.engine

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.adapters.PlayerAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateHandle
import app.databinding.VelreLiaBinding
import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import app.velrelia.flow.VelreLiaActionViewModel
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.entity.result.RuthlesslyMurdered
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.NobodyKilledScreenType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.enums.VelreLiaActionScreenType
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.entity.result.DayNightResult
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import com.altarel.life.apps.werewolf.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppDriver
import testsupport.Games
import testsupport.Servers
import viewholders.PlayerViewHolder

/** The night with the app as moderator. */
@RunWith(RobolectricTestRunner::class)
class NightTest {

    companion object {
        /**
         * Reading Servers.standins before the class's tests forces it to exist before any game is
         * started.
         */
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val driver = AppDriver()

    /** The role's action screen as the fragment builds it: its view model bound to its layout. */
    private fun screen(type: VelreLiaActionScreenType, witchTurn: WitchTurnWrapped? = null): Pair<VelreLiaActionViewModel, VelreLiaBinding> {
        // The screen type is always put in. The witch turn is added only when given, so other
        // screens get no entry for it.
        val extras = mutableMapOf<String, Any?>("extra.role.turn.action.screen.type" to type)
        if (witchTurn != null) extras["extra.witch.turn"] = witchTurn
        val vm = VelreLiaActionViewModel(SavedStateHandle(extras))
        // A set-up activity supplies the layout inflater the binding is inflated with.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Inflated with no parent and not attached, so the binding's views exist only for this
        // test.
        val binding = DataBindingUtil.inflate<VelreLiaBinding>(activity.layoutInflater, R.layout.fragment_role_turn_action, null, false)
        binding.setVariable(1, vm)
        // Bindings run now rather than at the next frame, so the view model is wired into the
        // button before act clicks it.
        binding.executePendingBindings()
        return vm to binding
    }

    /** Picks [playerId] (or nobody) and presses the action button. */
    private fun act(vm: VelreLiaActionViewModel, binding: VelreLiaBinding, playerId: String?) {
        // A null id clears the pick, which is how "nobody" is chosen. An id unknown to the engine
        // makes the !! throw.
        vm.selectedPlayer = playerId?.let { PlayerWrapped(player = GameEngine.getPlayerById(it)!!) }
        binding.primaryButton.performClick()
    }

    /** The request of the last action sent to [endpoint] for the game, once it has arrived. */
    private fun sent(game: Game, endpoint: String, count: Int = 1): JsonObject {
        // Paths are matched by suffix and the list is rebuilt on each check, so requests that
        // arrive while waiting are counted.
        fun matching() = Servers.standins.rest.actions(game.gameCode).filter { it.get("path").asString.endsWith("/$endpoint") }
        // count lets a repeated action wait for its nth request. The witch cases pass 1, 2 and 3.
        driver.waitUntil(endpoint) { matching().size >= count }
        // The most recent matching request is returned, so repeated sends are read in order.
        return matching().last().getAsJsonObject("request")
    }

    /**
     * Gson gives null for a missing record, and the next get on it then throws and fails the test.
     */
    private fun record(request: JsonObject, name: String) = request.getAsJsonObject(name)

    @Test
    fun werewolfKillReachesTheServerWithTheTarget() {
        // ids[2] is the Seer, so the kill record should name that player and the role "Seer".
        val (game, ids) = Games.start("night-wolf", listOf("Werewolf", "Villager", "Seer"))
        val (vm, binding) = screen(VelreLiaActionScreenType.WEREWOLF)
        act(vm, binding, ids[2])
        val request = sent(game, "werewolf_killing")
        assertEquals(game.id, request.get("_id").asString)
        assertEquals(ids[2], record(request, "killing_record").get("player_id").asString)
        assertEquals("Seer", record(request, "killing_record").get("player_role").asString)
    }

    @Test
    fun seerInvestigatesTheTargetAndSeesRedForAWolfGreenOtherwise() {
        val (game, ids) = Games.start("night-seer", listOf("Seer", "Werewolf", "Villager"))
        val (vm, binding) = screen(VelreLiaActionScreenType.SEER)
        // Every non-null selected player posted to the live data adds its tint. observeForever
        // needs no lifecycle owner in the test.
        val colours = mutableListOf<Int>()
        vm.selectedPlayerLiveData.observeForever { it?.let { p -> colours += p.backgroundTintResId } }

        act(vm, binding, ids[1])
        // Picking ids[1], the werewolf, must first tint the card main_red.
        assertEquals(R.color.main_red, colours.first())
        // the card shows the role's label, not the target's
        val adapter = PlayerAdapter(object : PlayerViewHolder.PlayerClickListener {})
        // The selected player is shown through a real adapter and view holder, bound at position 0
        // with view type 0.
        adapter.items += vm.selectedPlayerLiveData.value!!
        val holder = adapter.onCreateViewHolder(binding.root as ViewGroup, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("WEREWOLF", (holder as PlayerViewHolder).binding.nameTV.text.toString())
        // Here the seer_investigate request is awaited only after the timer is finished.
        vm.onTimerFinished()
        assertEquals(ids[1], sent(game, "seer_investigate").get("player_id").asString)

        // Clearing keeps first() on the colour posted by the second pick, the villager at ids[2].
        colours.clear()
        act(vm, binding, ids[2])
        assertEquals(R.color.main_green, colours.first())
    }

    @Test
    fun doctorSaveReachesTheServerWithTheTarget() {
        val (game, ids) = Games.start("night-doctor", listOf("Doctor", "Werewolf", "Villager"))
        val (vm, binding) = screen(VelreLiaActionScreenType.DOCTOR)
        act(vm, binding, ids[2])
        // The saved player's id sits under saved_player_id in doctor_saving_record, not under
        // player_id.
        assertEquals(ids[2], record(sent(game, "doctor_save"), "doctor_saving_record").get("saved_player_id").asString)
    }

    /** Save (the wolves' victim picked), kill (another player picked) and skip (nobody picked) build different records. */
    @Test
    fun witchSavesKillsOrSkips() {
        val (game, ids) = Games.start("night-witch", listOf("Witch", "Werewolf", "Villager", "Seer"))
        // The wolves' victim is ids[2], and all three options are available, so each case below
        // can pick freely.
        val turn = WitchTurnWrapped(ids[0], targetId = ids[2], isKillAvailable = true, isSaveAvailable = true, isSkipAvailable = true)
        data class Case(val pick: String?, val saved: Boolean, val killed: Boolean, val skip: Boolean)
        // Picking ids[2], the victim, saves. Picking ids[3] kills another player. Picking nobody
        // skips.
        val cases = listOf(Case(ids[2], true, false, false), Case(ids[3], false, true, false), Case(null, false, false, true))
        cases.forEachIndexed { i, case ->
            val (vm, binding) = screen(VelreLiaActionScreenType.WITCH, turn)
            act(vm, binding, case.pick)
            // Requests pile up in one game, so case i waits for its own request, the (i+1)th
            // witch_choice.
            val choice = record(sent(game, "witch_choice", i + 1), "witch_choice_record")
            // A skip sends an empty player_id. The message "$case" names the failing case.
            assertEquals("$case", listOf(case.pick ?: "", case.saved, case.killed, case.skip),
                listOf(choice.get("player_id").asString, choice.get("is_saved").asBoolean, choice.get("is_killed").asBoolean, choice.get("is_skip").asBoolean))
        }
    }

    @Test
    fun psychoKillReachesTheServerWithTheTarget() {
        // The psycho's screen is used in a game whose request enables the psycho role.
        val (game, ids) = Games.start("night-psycho", listOf("Psycho", "Werewolf", "Villager"),
            request = HostGameRequest(isPsychoRoleEnable = true))
        val (vm, binding) = screen(VelreLiaActionScreenType.PSYCHO)
        act(vm, binding, ids[1])
        assertEquals(ids[1], record(sent(game, "psycho_killing"), "psycho_killing_record").get("player_id").asString)
    }

    @Test
    fun priestHolyWaterReachesTheServerWithTheTarget() {
        // The priest's screen is used in a game whose request enables the priest role.
        val (game, ids) = Games.start("night-priest", listOf("Priest", "Werewolf", "Villager"),
            request = HostGameRequest(isPriestRoleEnable = true))
        val (vm, binding) = screen(VelreLiaActionScreenType.PRIEST)
        act(vm, binding, ids[1])
        assertEquals(ids[1], record(sent(game, "priest_throw_holy_water"), "priest_thrown_record").get("player_id").asString)
    }

    // ---- night results, through the real-time channel ----

    /** Starts the game as everyone sees it start (game ready, every role revealed) and connects to its channel. */
    private fun play(game: Game, ids: List<String>, roles: List<RoleType>): MutableList<Pair<String, List<Any?>>> {
        // The recording listener is installed before GameReadyEvent so the calls list sees the
        // whole game from its start.
        val (listener, calls) = Games.recorder(GameEventListener::class.java)
        GameEngine.setGameEventListener(listener)
        GameEngine.onGameEventReceived(GameReadyEvent())
        ids.forEachIndexed { i, id -> GameEngine.onGameEventReceived(PlayerRevealEvent(playerId = id, role = roles[i])) }
        // After every role is revealed the engine must report the game as playing. Otherwise the
        // later events would be tested against a game that never started.
        assertTrue(GameEngine.isGamePlaying)
        return calls
    }

    /**
     * The flag is set only by the subscription callback, so channel events are sent only once the
     * presence subscription is in place.
     */
    private fun connect(game: Game) {
        var subscribed = false
        PusherManager.connect(game.id, game.gameCode, "Tester", PusherEventHandler())
        PusherManager.subscribePresence(game.id) { subscribed = true }
        driver.waitUntil("the presence subscription") { subscribed }
    }

    /**
     * Index by index: ids[0] villager, ids[1] wolf, ids[2] seer, ids[3] doctor.
     */
    private val nightRoles = listOf(RoleType.VILLAGER, RoleType.WOLF, RoleType.SEER, RoleType.DOCTOR)

    @Test
    fun nightResultIsShownWithItsVictim() {
        val (game, ids) = Games.start("night-result", nightRoles.map { it.roleName })
        val calls = play(game, ids, nightRoles)
        connect(game)
        try {
            Servers.standins.event("presence-${game.id}", "night_result",
                """[{"player_id":"${ids[2]}","action":"killed","action_by":"werewolf"}]""")
            // The result first puts everyone to sleep. Only onEveryoneWakeUp then shows it, and
            // single requires exactly one onNightResult call.
            driver.waitUntil("the night result") { calls.any { it.first == "onGoToSleep" } }
            GameEngine.onEveryoneWakeUp()
            val shown = calls.single { it.first == "onNightResult" }.second[0]
            assertEquals(RuthlesslyMurdered(listOf(ids[2] to RoleType.WOLF)), shown)
            // Besides being shown, the victim must be marked dead in the engine.
            assertTrue(GameEngine.getPlayerById(ids[2])!!.isDead)
        } finally {
            PusherManager.disconnect()
        }
    }

    /** The doctor or the witch saving another player than the wolves' victim still shows the kill. */
    @Test
    fun aSaveOfAnotherPlayerStillShowsTheNightsKill() {
        // RoleType.valueOf(saver.name) turns each saver into the role of the same name, put at
        // ids[3].
        for (saver in listOf(ActionByType.DOCTOR, ActionByType.WITCH)) {
            val roles = listOf(RoleType.VILLAGER, RoleType.WOLF, RoleType.SEER, RoleType.valueOf(saver.name))
            // The tag includes the saver, so the two rounds of the loop play separate games.
            val (game, ids) = Games.start("night-saved-other-$saver", roles.map { it.roleName })
            val calls = play(game, ids, roles)
            // Sent straight to the engine with no channel: ids[2] killed by the werewolves and
            // ids[0] saved by the saver.
            GameEngine.onGameEventReceived(NightResultEvent(listOf(
                DayNightResult(ids[2], ActionType.KILLED, ActionByType.WEREWOLF), DayNightResult(ids[0], ActionType.SAVED, saver))))
            driver.waitUntil("the night result") { calls.any { it.first == "onGoToSleep" } }
            GameEngine.onEveryoneWakeUp()
            assertEquals(RuthlesslyMurdered(listOf(ids[2] to RoleType.WOLF)), calls.single { it.first == "onNightResult" }.second[0])
        }
    }

    @Test
    fun nobodyKilledIsShownWhenTheWolvesKillNobody() {
        val (game, ids) = Games.start("night-nobody", nightRoles.map { it.roleName })
        val calls = play(game, ids, nightRoles)
        connect(game)
        try {
            // The event carries only a message, so onNobodyKilled is checked by its argument.
            Servers.standins.event("presence-${game.id}", "werewolf_killed_nobody", """{"message":"Nobody"}""")
            driver.waitUntil("the nobody-killed event") { calls.any { it.first == "onGoToSleep" } }
            GameEngine.onEveryoneWakeUp()
            // The nobody screen is reported as caused by the bad guys, and no night result is
            // shown alongside it.
            assertEquals(listOf(NobodyKilledScreenType.BY_BAD_GUYS), calls.single { it.first == "onNobodyKilled" }.second)
            assertTrue(calls.none { it.first == "onNightResult" })
        } finally {
            PusherManager.disconnect()
        }
    }

    // ---- rules the engine decides itself ----

    @Test
    fun theTurnIsTheUsersOnlyWhenTheEventNamesTheirRole() {
        // me = 1 gives the user the wolf in nightRoles, so the wolf's turn is theirs and the
        // seer's is not.
        val (game, ids) = Games.start("night-turn", nightRoles.map { it.roleName }, me = 1)
        val calls = play(game, ids, nightRoles)
        GameEngine.onGameEventReceived(WerewolfTurnEvent(listOf(ids[1])))
        driver.waitUntil("the wolf's turn") { GameEngine.badGuyTurnNo == 1 }
        // The turn is only passed on to the listener here, after the wolf's turn has registered.
        GameEngine.onNextTurn()
        assertTrue(calls.any { it.first == "onWerewolfTurn" })
        assertTrue(GameEngine.isCurrentUserTurn)
        GameEngine.onGameEventReceived(SeerTurnEvent(ids[2], true))
        // onNextTurn is called on every check until the seer's turn is recorded, since it may
        // arrive after the first call.
        driver.waitUntil("the seer's turn") { GameEngine.onNextTurn(); calls.any { it.first == "onSeerTurn" } }
        assertFalse(GameEngine.isCurrentUserTurn)
    }

    /** In a moderated game the app itself decides after the psycho's kill whether the last civilian fell. */
    @Test
    fun psychoKillOfThePenultimateCivilianGivesTheWolvesTheWin() {
        // The user is the villager at ids[1]. Once the psycho kills the seer at ids[4], the living
        // non-moderator players are the villager, the wolf and the psycho.
        val roles = listOf(RoleType.MODERATOR, RoleType.VILLAGER, RoleType.WOLF, RoleType.PSYCHO, RoleType.SEER)
        val (game, ids) = Games.start("night-psychowin", roles.map { it.roleName }, me = 1,
            request = HostGameRequest(moderatedBy = ModeratedByType.YOU, isPsychoRoleEnable = true))
        val calls = play(game, ids, roles)
        GameEngine.onGameEventReceived(PsychoResultEvent(listOf(DayNightResult(ids[4], ActionType.KILLED, ActionByType.PSYCHO))))
        assertTrue(calls.any { it.first == "onPsychoResult" })
        // The win is reported only once the psycho's result has been watched.
        GameEngine.onResultWatched(WatchedResultType.PSYCHO_RESULT)
        assertEquals(listOf(GameWinnerType.WEREWOLF), calls.single { it.first == "onGameWin" }.second)
    }

    @Test
    fun theLastWolfQuittingMakesTheVillagersObviousWinners() {
        val (game, ids) = Games.start("night-quit", nightRoles.map { it.roleName })
        val calls = play(game, ids, nightRoles)
        // ids[1] is the only wolf, so its quitting leaves no werewolves.
        GameEngine.onGameEventReceived(PlayerQuitFromGameEvent(playerId = ids[1]))
        assertTrue(GameEngine.isGameWinnerObviousAfterSomeoneQuit)
        assertEquals(listOf(GameWinnerType.VILLAGERS), calls.single { it.first == "onGameWin" }.second)
    }
}
