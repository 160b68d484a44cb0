/*
 * Turns game-engine callbacks into screen navigation, sounds and one-shot UI events for the game
 * flow. On construction the view model sets up the API clients for AI or human moderation, starts
 * presence checking, registers itself as the engine's listener and asks the engine to start. Each
 * callback reads the shared GameEngine state at the moment it fires, then publishes an action id
 * and Bundle on navigationEvent through navigateTo or navigateToIf, and usually passes a GameEvent
 * to playEventSound. The exit methods decide between leaving the lobby, quitting to Home or
 * continuing the game, and onCleared stops the engine and disconnects Pusher.
 */
package app.viewmodel.game

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.game.coroutines.GameApiClients
import app.game.coroutines.GameApis
import app.game.night.CongratulationsNavigation
import app.livedata.LiveEvent
import app.pusher2.PusherManager
import app.pusher2.scheduleActiveUsersChecking as activeUsersCheckLoop
import prefs.setBoolean
import app.report.GameReportUploader
import app.session.UserStore
import app.ui.ext.notifyUnit
import app.viewmodel.BaseAdsViewModel
import com.altarel.life.apps.entity.navigation.NavDetails
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.DiscussionReasonType
import com.altarel.life.apps.enums.GameLogType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.NobodyKilledScreenType
import com.altarel.life.apps.enums.PsychoTurnReasonType
import com.altarel.life.apps.enums.VelreLiaActionScreenType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.enums.WakeUpScreenType
import com.altarel.life.apps.enums.WatchAdsType
import com.altarel.life.apps.modules.engine.AllMafiaTurnEvent
import com.altarel.life.apps.modules.engine.AllWerewolfTurnEvent
import com.altarel.life.apps.modules.engine.AngelNightEvent
import com.altarel.life.apps.modules.engine.BadGuysNobodyKilledEvent
import com.altarel.life.apps.modules.engine.DayResultEvent
import com.altarel.life.apps.modules.engine.DetectiveTurnEvent
import com.altarel.life.apps.modules.engine.DoctorTurnEvent
import com.altarel.life.apps.modules.engine.EveryoneSleepEvent
import com.altarel.life.apps.modules.engine.EveryoneWakeUpEvent
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.GameEvent
import com.altarel.life.apps.modules.engine.GameReadyEvent
import com.altarel.life.apps.modules.engine.GoToSleepEvent
import com.altarel.life.apps.modules.engine.NightResultEvent
import com.altarel.life.apps.modules.engine.PriestResultsEvent
import com.altarel.life.apps.modules.engine.PriestTurnEvent
import com.altarel.life.apps.modules.engine.PsychoResultEvent
import com.altarel.life.apps.modules.engine.PsychoTurnEvent
import com.altarel.life.apps.modules.engine.SeerTurnEvent
import com.altarel.life.apps.modules.engine.TiedVotesEvent
import com.altarel.life.apps.modules.engine.VillagersDiscussionEvent
import com.altarel.life.apps.modules.engine.VillagersKilledNobodyEvent
import com.altarel.life.apps.modules.engine.WerewolfKilledNobodyEvent
import com.altarel.life.apps.modules.engine.WitchTurnEvent
import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import com.altarel.life.apps.werewolf.R
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the single GameEventListener for GameEngine; ad state such as isShowingAds and insets
 * comes from BaseAdsViewModel.
 */
class GameViewModel : BaseAdsViewModel(), GameEventListener {

    /**
     * Fired after quitting a game the user can no longer play, or after a go-home ad is dismissed.
     */
    val goHomeEvent = LiveEvent<Unit>()

    val playerJoinedEvent = LiveEvent<Player>()

    val playerLeftEvent = LiveEvent<Player>()

    val restartEvent = LiveEvent<Unit>()

    /**
     * Fired together with playerQuitAlertEvent, only for other players who were still alive when
     * they quit.
     */
    val playerQuitEvent = LiveEvent<Player>()

    val playerQuitAlertEvent = LiveEvent<Player>()

    val continueGameEvent = LiveEvent<Unit>()

    val gameEndedPlayerEvent = LiveEvent<Player>()

    val gameCompletedEvent = LiveEvent<Unit>()

    val playerRevealEvent = LiveEvent<Player>()

    val gameResultEvent = LiveEvent<NavDetails>()

    /**
     * Carries a navigation action id paired with the extras Bundle built for it.
     */
    val navigationEvent = LiveEvent<Pair<Int, Bundle>>()

    val disconnectedPlayersEvent = LiveEvent<List<Player>>()

    val playerDisconnectedEvent = LiveEvent<Player>()

    val playerConnectedEvent = LiveEvent<Player>()

    val recreateEvent = LiveEvent<Unit>()

    /**
     * The first value is the voted target's id and the second is the player who cast the vote.
     */
    val playerVotedEvent = LiveEvent<Pair<String, Player>>()

    /**
     * The first value is the game id and the second is the game code.
     */
    val rolesDistributedEvent = LiveEvent<Pair<String, String>>()

    /**
     * Holds a raw sound resource id for the UI to play.
     */
    val soundEvent = LiveEvent<Int>()

    /**
     * Set to false whenever one or more players disconnect, and back to true when the game
     * resumes.
     */
    val playersConnectedState = LiveEvent<Boolean>()

    val adsEnabledState = LiveEvent<Boolean>()

    val versionLabel = LiveEvent<String>()

    val userQuitEvent = LiveEvent<Unit>()

    val gameEndSoundEvent = LiveEvent<Unit>()

    init {
        adsEnabledState.postValue(false)
        versionLabel.postValue("release v-1.0.81")
        // Any moderation type other than AI switches both API holders to the moderator API, so
        // GameApis and GameApiClients always agree.
        val useModeratorApi = GameEngine.gameModeratorType != ModeratedByType.AI
        GameApis.useModeratorApi = useModeratorApi
        GameApiClients.useModeratorApi = useModeratorApi
        PusherManager.active = true
        // The presence loop runs in GlobalScope, so it is not tied to viewModelScope and is not
        // cancelled by onCleared.
        GlobalScope.launch { activeUsersCheckLoop() }
        // The listener must be registered before the start request, so callbacks fired while the
        // game starts already reach this view model.
        GameEngine.gameEventListener = this
        GameEngine.startGameIfEnoughPlayers()
    }


    /**
     * Stops the engine and closes the Pusher connection when the owning screen is finished for
     * good.
     */
    override fun onCleared() {
        GameEngine.stopEngine()
        PusherManager.disconnect()
    }

    /**
     * Builds a quit request only when a psycho player exists and has a non-null name; otherwise
     * nothing is sent. The request carries the current game id, code, round number and day/night
     * flag.
     */
    override fun excludeDeathPsychoFromGame() {
        val data = GameEngine.psychoPlayerIfExist?.playerName?.let {
            SimpleQuitFromGameRequest(
                GameEngine.gameId,
                GameEngine.gameCode,
                GameEngine.roundNo,
                it,
                GameEngine.isNight
            )
        }
        // The job runs in viewModelScope, so it is cancelled if the view model is cleared first.
        data?.let { viewModelScope.launch { excludeDeathPsychoJob(it, this@GameViewModel) } }
    }

    /**
     * Clears the ads flag first, then acts only for the two ad types that lead somewhere; every
     * other type just closes the ad.
     */
    override fun onAdsDismissed(type: WatchAdsType) {
        isShowingAds = false
        when (type) {
            WatchAdsType.ADS_TO_SEE_PLAYERS_ROLES ->
                navigateTo(R.id.action_navigate_from_congratulations_to_player_roles_fragment)
                WatchAdsType.ADS_TO_GO_HOME -> goHomeEvent.notifyUnit()
            else -> Unit
        }
    }

    /**
     * Creates a fresh Bundle for each call, fills it through the receiver lambda and publishes it
     * synchronously with the action id. With the default empty lambda the destination receives an
     * empty Bundle.
     */
    fun navigateTo(id: Int, init: Bundle.() -> Unit = {}) {
        val bundle = Bundle()
        init.invoke(bundle)
        navigationEvent.value = id to bundle
    }

    /**
     * Does nothing when the condition is false. Callers pass complementary conditions in two calls
     * so that exactly one destination is chosen.
     */
    fun navigateToIf(id: Int, condition: Boolean, init: Bundle.() -> Unit) {
        if (condition) {
            val bundle = Bundle()
            init.invoke(bundle)
            navigationEvent.value = id to bundle
        }
    }

    /**
     * Forces the progress indicator on the wake-up screen for the angel's turn.
     */
    override fun onAngelTurn() {
        navigateTo(R.id.action_navigate_from_day_night_result_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.ANGEL)
            putBoolean("extra.show.progress.forced", true)
        }
        playEventSound(AngelNightEvent(), false)
    }

    /**
     * The result type is passed to the result screen, which is reached from the vote result
     * screen.
     */
    override fun onDayResult(result: DayNightResultType) {
        navigateTo(R.id.action_navigate_from_vote_result_to_day_night_result_fragment) {
            putSerializable("extra.day.night.result.type",result)
        }
        playEventSound(DayResultEvent(), false)
    }

    /**
     * The source screen depends on isEveryoneSleep: if everyone is asleep the move starts from
     * good night, otherwise from go to sleep. The true flag marks a squad sound, which plays only
     * under AI moderation.
     */
    override fun onDetectiveTurn() {
        val isEveryoneSleep = GameEngine.isEveryoneSleep
        navigateTo(
            if (isEveryoneSleep) R.id.action_navigate_from_good_night_to_wake_up_fragment else
                R.id.action_navigate_from_go_to_sleep_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.DETECTIVE)
        }
        playEventSound(DetectiveTurnEvent(), true)
    }

    /**
     * Waits one second and then chooses the source screen by whether it is the current user's
     * turn. For other users, reVoting picks the tied-votes screen over ready-to-vote. The turn
     * flag is read again after the delay, so it can differ from the logged value.
     */
    override fun onDiscussionResult(reVoting: Boolean) {
        Log.e("TEST_ERROR_LOG","onDiscussionResult, tied = $reVoting, current user turn = " +
                "${GameEngine.isCurrentUserTurn}")
        viewModelScope.launch {
            delay(1000)
            if (GameEngine.isCurrentUserTurn) {
                navigateTo(R.id.action_navigate_from_waiting_for_to_vote_results_fragment)
            } else {
                if (reVoting) {
                    navigateTo(R.id.action_navigate_from_tied_votes_to_vote_results_fragment)
                } else {
                    navigateTo(R.id.action_navigate_from_ready_to_vote_to_vote_results_fragment)
                }
            }
        }
    }

    /**
     * Publishes the ids as a pair for observers.
     */
    override fun onDistributeRoles(gameId: String, gameCode: String) {
        rolesDistributedEvent.value = gameId to gameCode
    }

    /**
     * Uses the same everyone-asleep rule as the detective turn to choose the source screen.
     */
    override fun onDoctorTurn() {
        val isEveryoneSleep = GameEngine.isEveryoneSleep
        navigateTo(
            if (isEveryoneSleep) R.id.action_navigate_from_good_night_to_wake_up_fragment else
                R.id.action_navigate_from_go_to_sleep_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.DOCTOR)
        }
        playEventSound(DoctorTurnEvent(), true)
    }

    /**
     * villagersWakeUp is checked first. For example, villagersWakeUp=true with isNight=false still
     * moves from the wake-up screen; isNight only matters when villagers stay asleep.
     */
    override fun onEveryoneSleep(isNight: Boolean, villagersWakeUp: Boolean) {
        if (villagersWakeUp) {
            navigateTo(R.id.action_navigate_from_wake_up_to_good_night_fragment)
        } else if (isNight) {
            navigateTo(R.id.action_navigate_from_day_night_result_to_good_night_fragment)
        } else {
            navigateTo(R.id.action_navigate_from_nobody_killed_to_good_night_fragment)
        }
        playEventSound(EveryoneSleepEvent(), true)
    }

    /**
     * The source screen is good night when villagers woke up, otherwise go to sleep.
     */
    override fun onEveryoneTurn(villagersWakeUp: Boolean) {
        if (villagersWakeUp) {
            navigateTo(R.id.action_navigate_from_good_night_to_good_morning_fragment)
        } else {
            navigateTo(R.id.action_navigate_from_go_to_sleep_to_good_morning_fragment)
        }
        playEventSound(EveryoneWakeUpEvent(), true)
    }

    override fun onFoolTurn() {
        navigateTo(R.id.action_navigate_from_day_night_result_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.FOOL)
            putBoolean("extra.show.progress.forced", true)
        }
        // Sets the sound directly rather than through playEventSound, so it plays under any
        // moderation type.
        soundEvent.value = R.raw.w8
    }

    /**
     * The current user's own game-ended notice is filtered out; only other players are reported.
     */
    override fun onGameEnded(player: Player) {
        if (player.playerId != GameEngine.userId) {
            gameEndedPlayerEvent.value = player
        }
    }

    /**
     * Pusher is turned off and the sound is set at once, while the move to the loading screen
     * waits one second.
     */
    override fun onGameLoading() {
        viewModelScope.launch {
            delay(1000)
            navigateTo(R.id.action_navigate_from_game_code_to_game_loading_fragment)
        }
        PusherManager.active = false
        soundEvent.value = R.raw.w2
    }

    /**
     * The sound is marked non-squad, so it plays with either moderation type.
     */
    override fun onGameReady() {
        navigateTo(R.id.action_navigate_from_game_loading_to_tap_your_photo_fragment)
        playEventSound(GameReadyEvent(), false)
    }

    /**
     * Marks everyone as connected again and reuses gameCompletedEvent to signal observers.
     */
    override fun onGameResume() {
        playersConnectedState.value = true
        gameCompletedEvent.notifyUnit()
    }

    /**
     * Waits three seconds before leaving the tap-your-photo screen. Moderators go to their own
     * screen; everyone else goes to good night with a squad sound, which plays only under AI
     * moderation.
     */
    override fun onGameStart(isModerator: Boolean) {
        viewModelScope.launch {
            delay(3000)
            if (isModerator) {
                navigateTo(R.id.action_navigate_from_tap_your_photo_to_moderator_fragment)
            } else {
                navigateTo(R.id.action_navigate_from_tap_your_photo_to_good_night_fragment)
                playEventSound(EveryoneSleepEvent())
            }
        }
    }

    /**
     * Stores that ads should be shown and that the game completed, then runs the ad delay in
     * viewModelScope.
     */
    override fun onGameWin(winner: GameWinnerType) {
        gameCompletedEvent.notifyUnit()
        gameResultEvent.value = CongratulationsNavigation.congratulationsDetails(winner)
        UserStore.preferences.setBoolean("is.need.show.ads", true)
        UserStore.preferences.edit().putBoolean("game.completed", true).apply()
        viewModelScope.launch { adDelayCoroutine(this@GameViewModel) }

        // Winner types outside the three listed produce no sound, but gameEndSoundEvent still
        // fires below.
        val soundRes = when (winner) {
            GameWinnerType.WEREWOLF -> R.raw.w2
            GameWinnerType.VILLAGERS -> R.raw.w7
            GameWinnerType.FOOL -> R.raw.w8
            else -> null
        }
        soundRes?.let {
            soundEvent.value = it
        }
        gameEndSoundEvent.notifyUnit()
    }

    /**
     * Only the user whose turn just ended sees the countdown timer on the go-to-sleep screen, and
     * they arrive there from the role action screen.
     */
    override fun onGoToSleep() {
        val isCurrentUserTurn = GameEngine.isCurrentUserTurn
        if (isCurrentUserTurn) {
            navigateTo(R.id.action_navigate_from_role_turn_action_to_go_to_sleep_fragment) {
                putBoolean("extra.show.count.down.timer", true)
            }
        } else {
            navigateTo(R.id.action_navigate_from_wake_up_to_go_to_sleep_fragment) {
                putBoolean("extra.show.count.down.timer", false)
            }
        }
        playEventSound(GoToSleepEvent(), true)
    }

    /**
     * Clears pending state before fetching, and reads the game id before launching so the fetch
     * uses the id current at call time.
     */
    override fun onJoinedPlayersOutOfDate() {
        clearPendingState()
        val gameId = GameEngine.gameId
        viewModelScope.launch { playersDetailsFetcher(gameId, this@GameViewModel) }
    }

    /**
     * A turn of -1 forces the progress indicator, turn 1 starts from good night, and any other
     * value starts from go to sleep.
     */
    override fun onMafiaTurn(turn: Int) {
        when (turn) {
            -1 -> navigateTo(R.id.action_navigate_from_good_night_to_wake_up_fragment) {
                putSerializable("extra.wake.up.screen.type", WakeUpScreenType.MAFIA)
                putBoolean("extra.show.progress.forced", true)
            }
            1 -> navigateTo(R.id.action_navigate_from_good_night_to_wake_up_fragment) {
                putSerializable("extra.wake.up.screen.type", WakeUpScreenType.MAFIA)
            }
            else -> navigateTo(R.id.action_navigate_from_go_to_sleep_to_wake_up_fragment) {
                putSerializable("extra.wake.up.screen.type", WakeUpScreenType.MAFIA)
            }
        }
        // With a single mafia the generic wake-up sound is used. Otherwise turns 1 to 5 get
        // ordinal sounds and anything else gets none; for example, turn 2 with three mafias plays
        // second_werewolf_wake_up. Unlike onWerewolfTurn, this sound is set regardless of
        // moderation type.
        val turnSound = when {
            GameEngine.hasGameOnlyOneMafia() -> R.raw.werewolf_wake_up
            turn == 1 -> R.raw.first_werewolf_wake_up
            turn == 2 -> R.raw.second_werewolf_wake_up
            turn == 3 -> R.raw.third_werewolf_wake_up
            turn == 4 -> R.raw.fourth_werewolf_wake_up
            turn == 5 -> R.raw.fifth_werewolf_wake_up
            else -> null
        }
        turnSound?.let { soundEvent.value = it }
    }

    /**
     * The forced-progress extra follows villagersWakeUp for the all-mafias wake-up screen.
     */
    override fun onMafiasTurn(villagersWakeUp: Boolean) {
        navigateTo(R.id.action_navigate_from_good_night_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.ALL_MAFIAS)
            putBoolean("extra.show.progress.forced", villagersWakeUp)
        }
        playEventSound(AllMafiaTurnEvent(), true)
    }

    override fun onNightResult(result: DayNightResultType) {
        navigateTo(R.id.action_navigate_from_good_morning_to_day_night_result_fragment) {
            putSerializable("extra.day.night.result.type", result)
        }
        playEventSound(NightResultEvent(), false)
    }

    /**
     * Bad-guys and villagers cases come from different source screens and play different sounds;
     * any other type is ignored.
     */
    override fun onNobodyKilled(type: NobodyKilledScreenType) {
        when (type) {
            NobodyKilledScreenType.BY_BAD_GUYS -> {
                navigateTo(R.id.action_navigate_from_good_morning_to_nobody_killed_fragment) {
                    putSerializable("extra.nobody.killed.screen.type", type)
                }
                playEventSound(WerewolfKilledNobodyEvent(), false)
            }
            NobodyKilledScreenType.BY_VILLAGERS -> {
                navigateTo(R.id.action_navigate_from_vote_result_to_nobody_killed_fragment) {
                    putSerializable("extra.nobody.killed.screen.type", type)
                }
                playEventSound(VillagersKilledNobodyEvent(), false)
            }
            else -> Unit
        }
    }

    /**
     * Turns Pusher off at once and moves to role picking after one second.
     */
    override fun onPickGameRole() {
        viewModelScope.launch {
            delay(1000)
            navigateTo(R.id.action_navigate_from_game_code_to_pick_game_role_fragment)
        }
        PusherManager.active = false
    }

    override fun onPlayerConnected(player: Player) {
        playerConnectedEvent.value = player
    }

    /**
     * A single disconnect also marks players as not all connected.
     */
    override fun onPlayerDisconnected(player: Player) {
        playersConnectedState.value = false
        playerDisconnectedEvent.value = player
    }

    override fun onPlayerJoinToGame(player: Player) {
        playerJoinedEvent.value = player
    }

    /**
     * The current user's own leave is not reported.
     */
    override fun onPlayerLeaveFromGame(player: Player) {
        if (player.playerId != GameEngine.userId) {
            playerLeftEvent.value = player
        }
    }

    /**
     * Dead players and the current user are skipped.
     */
    override fun onPlayerQuitFromGame(player: Player) {
        if (player.playerId != GameEngine.userId && !player.isDead) {
            playerQuitEvent.value = player
            playerQuitAlertEvent.value = player
        }
    }

    override fun onPlayerReveal(player: Player) {
        playerRevealEvent.value = player
    }

    override fun onPlayerVoted(player: Player, targetId: String) {
        playerVotedEvent.value = targetId to player
    }

    /**
     * Marks the game as not fully connected and publishes the whole list of disconnected players
     * at once.
     */
    override fun onPlayersDisconnected(players: List<Player>) {
        playersConnectedState.value = false
        disconnectedPlayersEvent.value = players
    }

    /**
     * The source screen is the role action screen if the current user performed the exorcism,
     * otherwise the wake-up screen. Success and the target id are passed on, and success also
     * picks between w11 and w12 in playEventSound.
     */
    override fun onPriestResult(successful: Boolean, targetId: String) {
        val isUserTurn = GameEngine.isCurrentUserTurn
        navigateTo(
            if (isUserTurn) R.id.action_navigate_from_role_turn_action_to_exorcism_result_fragment
                else R.id.action_navigate_from_wake_up_to_exorcism_result_fragment
        ) {
            putBoolean("extra.exorcism.successfully", successful)
            putString("extra.exorcism.result.target.id", targetId)
        }
        playEventSound(PriestResultsEvent(successful = successful), false)
    }

    /**
     * The two calls use opposite conditions, so the acting user gets the priest action screen and
     * everyone else gets the priest wake-up screen.
     */
    override fun onPriestTurn() {
        navigateToIf(R.id.action_navigate_from_ready_to_vote_to_role_turn_action_fragment,
            GameEngine.isCurrentUserTurn) {
            putSerializable("extra.role.turn.action.screen.type", VelreLiaActionScreenType.PRIEST)
        }
        navigateToIf(R.id.action_navigate_from_ready_to_vote_to_wake_up_fragment,
            GameEngine.isCurrentUserTurn.not()) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.PRIEST)
        }
        playEventSound(PriestTurnEvent(), false)
    }

    /**
     * Picks the source screen by whose turn it is, as in onPriestResult, and passes the result
     * type on.
     */
    override fun onPsychoResult(result: DayNightResultType) {
        val isUserTurn = GameEngine.isCurrentUserTurn
        navigateTo(
            if (isUserTurn) R.id.action_navigate_from_role_turn_action_to_day_night_result_fragment
                else R.id.action_navigate_from_wake_up_to_day_night_result_fragment
        ) {
            putSerializable("extra.day.night.result.type", result)
        }
        playEventSound(PsychoResultEvent(), false)
    }

    /**
     * The reason is not used; every psycho turn shows the same wake-up screen.
     */
    override fun onPsychoTurn(reason: PsychoTurnReasonType) {
        navigateTo(R.id.action_navigate_from_day_night_result_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.PSYCHO)
        }
        playEventSound(PsychoTurnEvent(), false)
    }

    /**
     * Uses the same everyone-asleep rule as the other night roles to choose the source screen.
     */
    override fun onSeerTurn() {
        val isEveryoneSleep = GameEngine.isEveryoneSleep
        navigateTo(
            if (isEveryoneSleep) R.id.action_navigate_from_good_night_to_wake_up_fragment else
                R.id.action_navigate_from_go_to_sleep_to_wake_up_fragment
        ) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.SEER)
        }
        playEventSound(SeerTurnEvent(), true)
    }

    /**
     * Passes both tied player ids to the re-vote screen in the tied-villager mode.
     */
    override fun onStartReVoting(playerId: String, playerId2: String) {
        navigateTo(R.id.action_navigate_from_tied_votes_to_role_turn_action_fragment) {
            putSerializable("extra.role.turn.action.screen.type",
                VelreLiaActionScreenType.VILLAGER_TIED)
            putString("extra.player.id.first", playerId)
            putString("extra.player.id.second", playerId2)
        }
    }

    /**
     * Opens the voting screen in the plain villager mode with no extra ids.
     */
    override fun onStartVoting() {
        navigateTo(R.id.action_navigate_from_ready_to_vote_to_role_turn_action_fragment) {
            putSerializable("extra.role.turn.action.screen.type",
                VelreLiaActionScreenType.VILLAGER)
        }
    }

    /**
     * Passes both tied player ids on and plays the tied-votes sound.
     */
    override fun onTiedVoteRequire(playerId: String, playerId2: String) {
        navigateTo(R.id.action_navigate_from_vote_result_to_tied_votes_fragment) {
            putString("extra.player.id.first", playerId)
            putString("extra.player.id.second", playerId2)
        }
        playEventSound(TiedVotesEvent(), false)
    }

    /**
     * The source screen depends on why discussion starts, and most reasons pass the priest flag
     * through. PRIEST_LEAVE and PRIEST_PERFORMED_EXORCISM force it to false, and PRIEST_LEAVE does
     * not navigate for a user who is the priest. Reasons not listed do not navigate, but the
     * discussion sound still plays.
     */
    override fun onVillagersTurn(discussionReason: DiscussionReasonType, priestLeaveThisTurn: Boolean) {
        when (discussionReason) {
            DiscussionReasonType.BAD_GUYS_SKIP_TURN ->
                navigateTo(R.id.action_navigate_from_good_morning_to_ready_to_vote_fragment) {
                    putBoolean("extra.priest.can.throw.holly.water", priestLeaveThisTurn)
                }
            DiscussionReasonType.BAD_GUYS_NOBODY_KILLED ->
                navigateTo(R.id.action_navigate_from_nobody_killed_to_ready_to_vote_fragment) {
                    putBoolean("extra.priest.can.throw.holly.water", priestLeaveThisTurn)
                }
            DiscussionReasonType.ANGEL_DIED ->
                navigateTo(R.id.action_navigate_from_wake_up_to_ready_to_vote_fragment) {
                    putBoolean("extra.priest.can.throw.holly.water", priestLeaveThisTurn)
                }
            DiscussionReasonType.MURDERED_NIGHT ->
                navigateTo(R.id.action_navigate_from_day_night_result_to_ready_to_vote_fragment) {
                    putBoolean("extra.priest.can.throw.holly.water", priestLeaveThisTurn)
                }
            DiscussionReasonType.PSYCHO_LEAVE ->
                navigateTo(R.id.action_navigate_from_wake_up_to_ready_to_vote_fragment) {
                    putBoolean("extra.priest.can.throw.holly.water", priestLeaveThisTurn)
                }
            DiscussionReasonType.PRIEST_LEAVE ->
                navigateToIf(R.id.action_navigate_from_wake_up_to_ready_to_vote_fragment,
                    GameEngine.userRole != RoleType.PRIEST) {
                    putBoolean("extra.priest.can.throw.holly.water", false)
                }
            DiscussionReasonType.PRIEST_PERFORMED_EXORCISM ->
                navigateTo(R.id.action_navigate_from_exorcism_result_to_ready_to_vote_fragment) {
                    putBoolean("extra.priest.can.throw.holly.water", false)
                }
            else -> Unit
        }
        playEventSound(VillagersDiscussionEvent(), true)
    }

    /**
     * Uses the same turn-to-screen mapping as onMafiaTurn, with the werewolf screen type.
     */
    override fun onWerewolfTurn(turn: Int) {
        when (turn) {
            -1 -> {
                navigateTo(R.id.action_navigate_from_good_night_to_wake_up_fragment) {
                    putSerializable("extra.wake.up.screen.type", WakeUpScreenType.WEREWOLF)
                    putBoolean("extra.show.progress.forced", true)
                }
            }
            1 -> {
                navigateTo(R.id.action_navigate_from_good_night_to_wake_up_fragment) {
                    putSerializable("extra.wake.up.screen.type", WakeUpScreenType.WEREWOLF)
                }
            }
            else -> {
                navigateTo(R.id.action_navigate_from_go_to_sleep_to_wake_up_fragment) {
                    putSerializable("extra.wake.up.screen.type", WakeUpScreenType.WEREWOLF)
                }
            }
        }
        // Turn sounds play only under AI moderation, using the same single-wolf and 1-to-5 ordinal
        // rules as onMafiaTurn.
        if (GameEngine.gameModeratorType == ModeratedByType.AI) {
            val turnSound = when {
                GameEngine.hasGameOnlyOneWolf() -> R.raw.werewolf_wake_up
                turn == 1 -> R.raw.first_werewolf_wake_up
                turn == 2 -> R.raw.second_werewolf_wake_up
                turn == 3 -> R.raw.third_werewolf_wake_up
                turn == 4 -> R.raw.fourth_werewolf_wake_up
                turn == 5 -> R.raw.fifth_werewolf_wake_up
                else -> null
            }
            turnSound?.let { soundEvent.value = it }
        }
    }

    /**
     * The forced-progress extra follows villagersWakeUp, as in onMafiasTurn.
     */
    override fun onWerewolvesTurn(villagersWakeUp: Boolean) {
        navigateTo(R.id.action_navigate_from_good_night_to_wake_up_fragment) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.ALL_WEREWOLVES)
            putBoolean("extra.show.progress.forced", villagersWakeUp)
        }
        playEventSound(AllWerewolfTurnEvent(), true)
    }

    /**
     * The wrapped witch turn is passed to the wake-up screen as a Parcelable.
     */
    override fun onWitchTurn(turn: WitchTurnWrapped) {
        val isEveryoneSleep = GameEngine.isEveryoneSleep
        navigateTo(
            if (isEveryoneSleep) R.id.action_navigate_from_good_night_to_wake_up_fragment
                else R.id.action_navigate_from_go_to_sleep_to_wake_up_fragment
        ) {
            putSerializable("extra.wake.up.screen.type", WakeUpScreenType.WITCH)
            putParcelable("extra.witch.turn", turn)
        }
        playEventSound(WitchTurnEvent(), true)
    }

    /** Fetches the game's players again (the engine has no game ready, e.g. after a restart). */
    fun loadGame() = onJoinedPlayersOutOfDate()

    /** Run once the presence channel is subscribed again: the game goes on if the lobby is full. */
    fun runDelayedAction() = GameEngine.startGameIfEnoughPlayers()

    /** The user confirmed leaving a game in progress. */
    fun quitFromGame() {
        // Runs in viewModelScope, so the quit work is cancelled if the view model is cleared.
        viewModelScope.launch { quitFromGameCoroutine() }
    }

    /** Leaves the lobby (the leave call), then goes Home. */
    suspend fun leaveFromGame() = LeaveFromGameCoroutine.run(this)

    /** The system bar sizes the game's fragments lay out with. */
    val rangeChangeEvent get() = insets

    /** The players whose connection dropped (the game-paused dialog lists them). */
    val playersGroupEvent get() = disconnectedPlayersEvent

    /** Another player tapped their photo (player_reveal). */
    val playerClicked get() = playerRevealEvent

    /** The header's back on the tap-your-photo screen goes through the exit rules. */
    fun onBackClicked() = checkGameStatus()

    /**
     * A game in progress, or one that is ready but not yet started, goes through the exit rules;
     * anything else just leaves the lobby. For example, isGameReady=true with isGameStarted=false
     * calls handleGameExit.
     */
    fun checkGameStatus() {
        if (GameEngine.isGamePlaying || (GameEngine.isGameReady && !GameEngine.isGameStarted)) {
            handleGameExit()
        } else {
            viewModelScope.launch { LeaveFromGameCoroutine.run(this@GameViewModel) }
        }
    }

    /**
     * Only a dead user or a won game lets the user quit straight to Home, after logging and
     * telling the engine. Otherwise continueGameEvent is emitted and the user stays in the game.
     */
    fun handleGameExit() {
        if (GameEngine.isUserDead || GameEngine.isGameWin) {
            logUserQuit()
            GameEngine.onUserQuit()
            goHomeEvent.notifyUnit()
        } else {
            continueGameEvent.notifyUnit()
        }
    }

    /**
     * Maps each known event type to a raw sound; events not listed map to null and play nothing.
     */
    fun playEventSound(event: GameEvent, squadSound: Boolean = true) {
        val soundRes: Int? = when (event) {
            is EveryoneWakeUpEvent -> R.raw.everyone_wake_up
            is EveryoneSleepEvent -> R.raw.everyone_go_to_sleep
            is BadGuysNobodyKilledEvent -> R.raw.w4
            is VillagersDiscussionEvent -> R.raw.discussion_time
            is VillagersKilledNobodyEvent -> R.raw.w4
            is DoctorTurnEvent -> R.raw.doctor_wake_up
            is SeerTurnEvent -> R.raw.seer_wake_up
            is WitchTurnEvent -> R.raw.witch_wake_up
            is GoToSleepEvent -> R.raw.goto_sleep
            is TiedVotesEvent -> R.raw.w5
            is AllWerewolfTurnEvent -> R.raw.werewolves_wake_up
            is PsychoTurnEvent -> R.raw.w6
            is PriestTurnEvent -> R.raw.w10
            is PriestResultsEvent -> if (event.successful) R.raw.w11 else R.raw.w12
            is AngelNightEvent -> R.raw.w9
            is DayResultEvent -> R.raw.w3
            is PsychoResultEvent -> R.raw.w3
            is NightResultEvent -> R.raw.w3
            else -> null
        }
        // Without the AI moderator, squad sounds are left to the human moderator
        if (GameEngine.gameModeratorType != ModeratedByType.AI) {
            // Under human moderation only non-squad sounds play. For example, DoctorTurnEvent with
            // squadSound=true plays nothing, while PriestTurnEvent with false plays w10.
            if (!squadSound) soundRes?.let { soundEvent.value = it }
        } else {
            soundRes?.let { soundEvent.value = it }
        }
    }

    /**
     * Does nothing once the game is won. Otherwise it writes a report entry saying whether the
     * user was dead or alive, resets the completed flag and emits userQuitEvent.
     */
    fun logUserQuit() {
        if (!GameEngine.isGameWin) {
            with(GameReportUploader) {
                writeToReport(this.formatLogEntry("User leave/quit from game." +
                        " He was ${if (GameEngine.isUserDead) "dead" else "alive"}",
                    GameLogType.MESSAGE, Date()))
            }
            UserStore.preferences.setBoolean("game.completed", false)
            userQuitEvent.notifyUnit()
        }
    }
}
