/*
 * Drives the day phase of a four-seat game (villager, wolf, seer, doctor) against the test
 * servers: events are pushed on the game's presence channel, the engine's listener calls are
 * recorded, and the view models or the real GameActivity are checked against what the server
 * received and what the screen shows. One group of tests builds view models directly over
 * SavedStateHandle arguments after play has started the game. The other starts GameActivity
 * through gameScreen and walks its navigation graph. Every test ends in stop, which tears down
 * live activities, the channel and the engine, so that no state carries into the next test.
 */
package com.altarel.life.apps.modules.engine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.findNavController
import app.adapters.VoteResultAdapter
import app.adapters.holders.VoteResultViewHolder
import app.databinding.VelreLiaBinding
import app.game.night.CongratulationsNavigation
import app.pusher.PusherEventHandler
import app.pusher2.PusherManager
import app.velrelia.flow.VelreLiaActionViewModel
import app.viewmodel.game.GameViewModel
import app.viewmodel.vote.VoteResultsViewModel
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.result.NearlyKilled
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.enums.VelreLiaActionScreenType
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import com.altarel.life.apps.view.activity.game.GameActivity
import com.altarel.life.apps.werewolf.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playerroles.PlayerRolesViewModel
import result.ResultViewModel
import testsupport.AppDriver
import testsupport.Games
import testsupport.Servers

/** The day (vote, tally, tie and re-vote), the game's end, the pause and quitting. */
@RunWith(RobolectricTestRunner::class)
class DayTest {

    companion object {
        /**
         * Reading Servers.standins brings the test servers up once before the tests run.
         */
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    private val driver = AppDriver()
    /**
     * Seat i is given roles[i], so seat 0 is the villager, 1 the wolf, 2 the seer and 3 the
     * doctor.
     */
    private val roles = listOf(RoleType.VILLAGER, RoleType.WOLF, RoleType.SEER, RoleType.DOCTOR)

    @After fun stop() {
        // Each activity still alive on the driver's stack is taken through pause, stop and destroy
        // in that order.
        driver.stack.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        PusherManager.disconnect()
        GameEngine.stopEngine()
    }

    /** Starts the game as everyone sees it start, records the engine's calls and connects to the channel. */
    private fun play(tag: String, me: Int = 0): Triple<Game, List<String>, MutableList<Pair<String, List<Any?>>>> {
        val (game, ids) = Games.start(tag, roles.map { it.roleName }, me = me)
        val (listener, calls) = Games.recorder(GameEventListener::class.java)
        GameEngine.setGameEventListener(listener)
        // The ready event comes first, then one reveal per seat with the role at that seat's
        // index, so the engine knows every role before any phase starts.
        GameEngine.onGameEventReceived(GameReadyEvent())
        ids.forEachIndexed { i, id -> GameEngine.onGameEventReceived(PlayerRevealEvent(playerId = id, role = roles[i])) }
        var subscribed = false
        PusherManager.connect(game.id, game.gameCode, "Tester", PusherEventHandler())
        PusherManager.subscribePresence(game.id) { subscribed = true }
        // Waiting for the subscription means no event the test pushes afterwards can arrive before
        // the client listens.
        driver.waitUntil("the presence subscription") { subscribed }
        return Triple(game, ids, calls)
    }

    /** [play], then a night in which the werewolves killed nobody, until everyone wakes up. */
    private fun morningAfterAQuietNight(tag: String): Triple<Game, List<String>, MutableList<Pair<String, List<Any?>>>> {
        val (game, ids, calls) = play(tag)
        // The quiet night ends when the engine calls onGoToSleep; onEveryoneWakeUp is then called
        // directly to start the morning.
        event(game, "werewolf_killed_nobody", """{"message":"Nobody"}""")
        driver.waitUntil("the night's end") { calls.any { it.first == "onGoToSleep" } }
        GameEngine.onEveryoneWakeUp()
        return Triple(game, ids, calls)
    }

    /**
     * Every event in these tests goes out on the game's presence channel.
     */
    private fun event(game: Game, name: String, json: String) = Servers.standins.event("presence-${game.id}", name, json)

    /** The vote screen as the fragment builds it: its view model bound to its layout. */
    private fun voteScreen(type: VelreLiaActionScreenType, extras: Map<String, Any?> = emptyMap()): Pair<VelreLiaActionViewModel, VelreLiaBinding> {
        // The screen type is added last, so it wins over any same key passed in extras.
        val vm = VelreLiaActionViewModel(SavedStateHandle(extras + ("extra.role.turn.action.screen.type" to type)))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<VelreLiaBinding>(activity.layoutInflater, R.layout.fragment_role_turn_action, null, false)
        binding.setVariable(1, vm)
        // Bindings are applied now, so the button's click handler is in place before vote clicks
        // it.
        binding.executePendingBindings()
        return vm to binding
    }

    private fun vote(vm: VelreLiaActionViewModel, binding: VelreLiaBinding, playerId: String) {
        // The target is set on the view model directly, and the primary button then sends the
        // vote.
        vm.selectedPlayer = PlayerWrapped(player = GameEngine.getPlayerById(playerId)!!)
        binding.primaryButton.performClick()
    }

    private fun votesSent(game: Game, count: Int): JsonObject {
        // Only recorded actions whose path ends in /villagers_voting count, so other requests on
        // the game do not.
        fun matching() = Servers.standins.rest.actions(game.gameCode).filter { it.get("path").asString.endsWith("/villagers_voting") }
        driver.waitUntil("the vote at the server") { matching().size >= count }
        // The request body returned is the latest vote's, once at least count votes have arrived.
        return matching().last().getAsJsonObject("request")
    }

    /** Every player's vote as the server announces it (voter seat to target seat). */
    private fun castVotes(game: Game, ids: List<String>, vararg votes: Pair<Int, Int>) {
        votes.forEach { (voter, target) ->
            event(game, "vote_info", """{"voter_id":"${ids[voter]}","target_id":"${ids[target]}"}""")
        }
        // The wait ends when the engine's counts over all seats add up to the votes sent; for 0 to
        // 2, 1 to 2, 3 to 2 and 2 to 1 that is 3 plus 1, which is 4.
        driver.waitUntil("the votes counted") { ids.sumOf { GameEngine.getVoteCountForPlayer(it) } == votes.size }
    }

    @Test
    fun aVoteReachesItsCallWithTheTarget() {
        val (game, ids, calls) = play("day-vote")
        // The server's ready_to_vote event is what makes the engine call onStartVoting.
        event(game, "ready_to_vote", """{"message":""}""")
        driver.waitUntil("the vote called") { calls.any { it.first == "onStartVoting" } }

        val (vm, binding) = voteScreen(VelreLiaActionScreenType.VILLAGER)
        var listed = emptyList<String>()
        vm.alivePlayersLiveData.observeForever { list -> listed = list.map { it.player.playerId } }
        driver.idle()
        // Every seat but 0 is offered as a target.
        assertEquals(ids.drop(1).toSet(), listed.toSet())
        var confirmed = false
        vm.confirmEventLiveData.observeForever { confirmed = true }

        vote(vm, binding, ids[2])
        val request = votesSent(game, 1)
        assertEquals(game.id, request.get("_id").asString)
        // The request carries the game's id and the chosen player's id under players_vote.
        assertEquals(ids[2], request.getAsJsonObject("players_vote").get("player_id").asString)
        driver.waitUntil("the vote confirmed") { confirmed }
    }

    @Test
    fun theTallyShownMatchesTheVotes() {
        val (game, ids, _) = play("day-tally")
        // Seat 2 gets three votes, from seats 0, 1 and 3, and seat 1 gets one, from seat 2; seats
        // 0 and 3 get none.
        castVotes(game, ids, 0 to 2, 1 to 2, 3 to 2, 2 to 1)

        // Built with empty arguments, so the tally it exposes comes only from the votes counted
        // above.
        val results = VoteResultsViewModel(SavedStateHandle())
        driver.idle()
        val adapter = VoteResultAdapter()
        adapter.votes += results.voteResults.value!!
        val parent = FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        // Each row is created with view type 0 and bound at its position, as a RecyclerView would
        // do.
        val rows = (0 until adapter.itemCount).map { i ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, i)
            val row = (holder as VoteResultViewHolder).binding
            Triple(row.nameTV.text.toString(), row.badgeTV.text.toString(),
                (0 until row.votesCG.childCount).map { (row.votesCG.getChildAt(it) as TextView).text.toString() }.toSet())
        }
        // Rows come most-voted first and only voted players appear: P2 with 3 and its three
        // voters, then P1 with 1 from P2.
        assertEquals(listOf(Triple("P2", "3", setOf("P0", "P1", "P3")), Triple("P1", "1", setOf("P2"))), rows)
    }

    @Test
    fun aTieLeadsToTheReVoteBetweenTheTwoTiedPlayersOnly() {
        val (game, ids, calls) = play("day-tie")
        // Seats 1 and 2 get two votes each: seats 0 and 2 vote for 1, seats 1 and 3 for 2.
        castVotes(game, ids, 0 to 1, 1 to 2, 2 to 1, 3 to 2)
        event(game, "tied_votes", """{"player_id1":"${ids[1]}","player_id2":"${ids[2]}"}""")
        // The engine reports the tie through onDiscussionResult before the server calls the
        // re-vote.
        driver.waitUntil("the tie taken in") { calls.any { it.first == "onDiscussionResult" } }
        event(game, "revote", """{"message":""}""")
        driver.waitUntil("the re-vote called") { calls.any { it.first == "onStartReVoting" } }
        // onStartReVoting gets the two tied ids in the order tied_votes named them.
        assertEquals(listOf<Any?>(ids[1], ids[2]), calls.first { it.first == "onStartReVoting" }.second)

        // The tied screen learns the two ids from its arguments, not from the engine's list of
        // living players.
        val (vm, binding) = voteScreen(VelreLiaActionScreenType.VILLAGER_TIED,
            mapOf("extra.player.id.first" to ids[1], "extra.player.id.second" to ids[2]))
        var listed = emptyList<String>()
        vm.alivePlayersLiveData.observeForever { list -> listed = list.map { it.player.playerId } }
        driver.idle()
        assertEquals(setOf(ids[1], ids[2]), listed.toSet())
        // The size check catches a duplicate that the set comparison alone would hide.
        assertEquals(2, listed.size)

        var moved = false
        vm.navigateEventLiveData.observeForever { moved = true }
        vote(vm, binding, ids[1])
        // The re-vote is sent on the same /villagers_voting path as a normal vote.
        assertEquals(ids[1], votesSent(game, 1).getAsJsonObject("players_vote").get("player_id").asString)
        driver.waitUntil("the re-vote's screen left") { moved }
    }

    /** The user, alive, has voted and waits; the day's kill leads from there to the vote results, then to the result. */
    @Test
    fun theDaysKillAfterTheUsersVoteLeadsFromTheWaitingScreenToTheResult() {
        val (game, ids, _) = morningAfterAQuietNight("day-kill")
        // GameViewModel takes the recorder's place as listener, so its navigation events are what
        // is checked.
        val screen = GameViewModel()
        val moves = mutableListOf<Int>()
        screen.navigationEvent.observeForever { moves += it.first }
        GameEngine.setGameEventListener(screen)
        // Seat 1 is voted out by three of the four votes.
        castVotes(game, ids, 0 to 1, 1 to 2, 2 to 1, 3 to 1)
        event(game, "day_result", """[{"player_id":"${ids[1]}","action":"killed","action_by":"villager"}]""")
        // The main looper is idled on every poll so that navigation posted by the view model can
        // run.
        driver.waitUntil("the vote results") { driver.idle(100); R.id.action_navigate_from_waiting_for_to_vote_results_fragment in moves }
        // Marking the vote results as seen is what moves the game on to the day's result.
        GameEngine.onVoteResultInvestigated()
        driver.waitUntil("the day's result") { R.id.action_navigate_from_vote_result_to_day_night_result_fragment in moves }
    }

    @Test
    fun aWinShowsItsWinnerAndSeeRolesListsEveryPlayersRole() {
        val (game, ids, calls) = morningAfterAQuietNight("day-win")
        castVotes(game, ids, 0 to 1, 1 to 2, 2 to 1, 3 to 1)
        event(game, "day_result", """[{"player_id":"${ids[1]}","action":"killed","action_by":"villager"}]""")
        // The win is pushed together with the kill, but the test still walks through the vote
        // results and the day result before it waits for onGameWin.
        event(game, "villagers_win", """{"message":""}""")
        driver.waitUntil("the vote results") { calls.any { it.first == "onDiscussionResult" } }
        GameEngine.onVoteResultInvestigated()
        driver.waitUntil("the day result") { calls.any { it.first == "onDayResult" } }
        GameEngine.onResultWatched(WatchedResultType.DAY_RESULT)
        driver.waitUntil("the win") { calls.any { it.first == "onGameWin" } }
        val winner = calls.first { it.first == "onGameWin" }.second[0] as GameWinnerType
        assertEquals(GameWinnerType.VILLAGERS, winner)

        // The navigation arguments are turned from a Bundle into a map, so ResultViewModel gets
        // the same values the congratulations screen would.
        val args = CongratulationsNavigation.congratulationsDetails(winner).data!!
        val result = ResultViewModel(SavedStateHandle(args.keySet().associateWith { @Suppress("DEPRECATION") args.get(it) }))
        assertEquals(GameWinnerType.VILLAGERS.nameResId, result.winnerTextRes.value)

        val shown = PlayerRolesViewModel()
        // The roles list arrives later, so the test polls until it is set.
        driver.waitUntil("the roles listed") { shown.rolesLiveData.value != null }
        // Titles are compared sorted because the order of the list is not checked.
        assertEquals(roles.map { it.roleName }.sorted(), shown.rolesLiveData.value!!.map { it.title }.sorted())
    }

    // ---- pause and quit, through the game screen ----

    /**
     * The game screen over a game everyone has started, connected to its channel the way the app connects;
     * [online] false, without the channel, once it has gone on to the role's pick.
     */
    private fun gameScreen(tag: String, me: Int, online: Boolean = true, before: (List<String>) -> Unit = {}): Triple<Game, List<String>, GameActivity> {
        val (game, ids) = Games.start(tag, roles.map { it.roleName }, me = me)
        // No listener is set, so the reveals below are not recorded anywhere.
        GameEngine.gameEventListener = null
        GameEngine.onGameEventReceived(GameReadyEvent())
        ids.forEachIndexed { i, id -> GameEngine.onGameEventReceived(PlayerRevealEvent(playerId = id, role = roles[i])) }
        // before gets the seat ids once every role is revealed but before the channel connects and
        // the activity starts.
        before(ids)
        if (online) PusherManager.connect(game.id, game.gameCode, "P$me", PusherEventHandler())
        val activity = driver.start(GameActivity::class.java)
        if (!online) {
            val nav = activity.findNavController(R.id.container)
            // Without the channel, the test only waits for the activity to reach the role's pick
            // screen and returns.
            driver.waitUntil("the role's pick") { driver.idle(100); nav.currentDestination?.id == R.id.pickGameRoleFragment }
            return Triple(game, ids, activity)
        }
        driver.waitUntil("the presence subscription") { PusherManager.presenceChannel?.isSubscribed == true }
        // Only this app is on the stand-in's channel: the members' list polling stops (as once the
        // game is loading) and the presence list is handed on as it would be with everyone on.
        PusherManager.active = false
        // steadySince holds the last time a disconnected player was seen; the wait ends after 1500
        // ms in which every player stayed online.
        var steadySince = 0L
        driver.waitUntil("everyone online, steadily") {
            if (GameEngine.gamePlayers.any { it.isDisconnected }) {
                // Announcing every id as active puts the disconnected players back online.
                PusherManager.emitActiveUsers(ids)
                steadySince = System.currentTimeMillis()
            }
            System.currentTimeMillis() - steadySince > 1500
        }
        return Triple(game, ids, activity)
    }

    /** The good-night countdown, drawn as the phone draws it, ends and wakes the werewolf. */
    @Test
    fun theGoodNightCountdownEndsAndWakesTheWerewolf() {
        val (_, ids, activity) = gameScreen("day-countdown", me = 1, online = false)
        GameEngine.onGameEventReceived(EveryoneSleepEvent())
        // ids[1] holds the wolf, so the werewolf turn is handed to that player.
        GameEngine.onGameEventReceived(WerewolfTurnEvent(listOf(ids[1])))
        driver.waitUntil("the wolf's turn") { GameEngine.badGuyTurnNo == 1 }
        val nav = activity.findNavController(R.id.container)
        // The good-night screen is opened directly in the graph, without the screens that normally
        // lead to it.
        nav.navigate(R.id.goodNightFragment)
        val root = activity.window.decorView
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Each poll draws the whole window into the bitmap, as a phone's frames would, then idles
        // 100 ms; up to 30 seconds are allowed for the countdown to finish.
        driver.waitUntil("the wake-up screen", 30_000) {
            root.draw(Canvas(frame))
            driver.idle(100)
            nav.currentDestination?.id == R.id.wakeUpFragment
        }
    }

    /** The day's gentle murder and a night's near kill show the player and the hint, not the title alone. */
    @Test
    fun theGentleMurderAndTheNearKillShowThePlayerAndTheHint() {
        val (_, ids, activity) = gameScreen("day-shown", me = 0, online = false)
        val nav = activity.findNavController(R.id.container)
        // A near kill names the victim, the killer's role and the saver's role, so it shows two
        // hints where the gentle murder shows one.
        val cases = listOf<Pair<DayNightResultType, List<String>>>(
            GentlyMurdered(ids[1]) to listOf("P1 was gently murdered by the villagers."),
            NearlyKilled(ids[2], RoleType.WOLF, RoleType.DOCTOR) to listOf("P2 was ruthlessly murdered by the werewolves.", "Saved by the Doctor."))
        cases.forEach { (type, hints) ->
            nav.navigate(R.id.dayNightResultFragment, bundleOf("extra.day.night.result.type" to type))
            driver.waitUntil("$type shown") { driver.idle(100); driver.texts().containsAll(hints) }
        }
    }

    /** Congratulations keeps its winner and cup when it comes back from Player roles. */
    @Test
    fun theWinnerStaysAfterPlayerRolesAndBack() {
        val (_, _, activity) = gameScreen("day-won", me = 0, online = false)
        val nav = activity.findNavController(R.id.container)
        // The win is passed straight to the activity's view model, with no server event.
        activity.viewModel.onGameWin(GameWinnerType.VILLAGERS)
        driver.waitUntil("the winner") { driver.idle(100); "Villagers" in driver.texts() }
        driver.tap(R.id.playerRolesTV)
        driver.waitUntil("player roles") { driver.idle(100); nav.currentDestination?.id == R.id.playerRolesFragment }
        // Tapping leftIconIV leads back from the roles screen to congratulations.
        driver.tap(R.id.leftIconIV)
        driver.waitUntil("congratulations again") { driver.idle(100); nav.currentDestination?.id == R.id.congratulationsFragment }
        // The extra half second lets the screen rebuild before its texts and cup are read.
        driver.idle(500)
        assertTrue("Villagers" in driver.texts())
        val cup = driver.view<android.view.View>(R.id.cupBackground).background
        // The cup's background must be drawn from this gradient resource once the screen is
        // rebuilt.
        assertEquals(R.mipmap.img_main_green_gradient_bottom, org.robolectric.Shadows.shadowOf(cup).createdFromResId)
    }

    @Test
    fun aPlayerLeavingAndComingBackShowsAndClosesThePause() {
        val (_, ids, activity) = gameScreen("day-pause", me = 0)
        // The pause is a dialog fragment looked up by tag, and it counts as shown only while it is
        // added.
        fun paused() = activity.supportFragmentManager.findFragmentByTag("GamePausedDialog")?.isAdded == true
        driver.waitUntil("no pause") { !paused() }
        // Announcing everyone but seat 2 as active is how a player leaving appears to the app.
        PusherManager.emitActiveUsers(ids - ids[2])
        driver.waitUntil("the pause shown") { paused() }
        // The pause names the missing player, P2.
        assertTrue(driver.texts().contains("P2"))
        PusherManager.emitActiveUsers(ids)
        driver.waitUntil("the pause closed") { !paused() }
    }

    @Test
    fun quittingAliveAsksFirstAndSendsTheQuitForTheRole() {
        val (game, _, activity) = gameScreen("day-quit", me = 2) { ids ->
            GameEngine.onGameEventReceived(SeerTurnEvent(ids[2], true))
            // Seat 2 is the seer; onNextTurn is called on each poll until the engine reports that
            // it is the current user's turn.
            driver.waitUntil("the seer's turn") { GameEngine.onNextTurn(); GameEngine.isCurrentUserTurn }
        }
        assertTrue(GameEngine.isCurrentUserTurn)
        driver.idle(1100)
        activity.viewModel.handleGameExit()
        // The exit asks first, so the test waits for the confirmation dialog's yes button.
        driver.waitUntil("the confirmation") { driver.dialog?.findViewById<android.view.View>(R.id.yesTV) != null }
        // Nothing is sent to the server while the dialog is still open.
        assertTrue(Servers.standins.rest.actions(game.gameCode).none { it.get("path").asString.contains("quit") })

        driver.tap(R.id.yesTV)
        fun quits() = Servers.standins.rest.actions(game.gameCode).filter { it.get("path").asString.contains("quit") }
        driver.waitUntil("the quit at the server") { quits().isNotEmpty() }
        // single() also proves that only one quit was sent, and its path names the seer, whose
        // turn it was.
        assertTrue(quits().single().get("path").asString.endsWith("/seer_quit_game"))
    }
}
