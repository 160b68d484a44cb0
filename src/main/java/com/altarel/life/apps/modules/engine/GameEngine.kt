/*
 * Drives one game session on the client. Each incoming GameEvent goes through onGameEventReceived
 * to a handler that records it in the rounds manager and updates player state in the players
 * manager. The handler then notifies the GameEventListener or, when the local user is the human
 * moderator, the ModeratorFlowManager. onNextTurn reads round state in a fixed priority order to
 * pick the next step, and UI callbacks such as onResultWatched and onEveryoneWakeUp feed back into
 * it. startEngine must run before events arrive, and stopEngine clears the session. Several paths
 * act after a delay on GlobalScope, reading state as it is then.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.player.PlayerDetails
import com.altarel.life.apps.entity.result.DayNightResult
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.result.RuthlesslyPsychoMurdered
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.entity.vote.VoteWrapped
import com.altarel.life.apps.entity.witch.WitchStatus
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.enums.DiscussionReasonType
import com.altarel.life.apps.enums.GameType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.ModeratorActionType
import com.altarel.life.apps.enums.NobodyKilledScreenType
import com.altarel.life.apps.enums.PsychoTurnReasonType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import com.altarel.life.apps.modules.engine.listeners.ModeratorEventListener
import com.altarel.life.apps.modules.engine.manager.GamePlayersManager
import com.altarel.life.apps.modules.engine.manager.GameRoundsManager
import com.altarel.life.apps.modules.engine.manager.ModeratorFlowManager
import json.JsonParser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import logging.Logs
import app.session.UserStore as AppPreferences
import app.game.night.NightOutcomeResolver

/**
 * A Kotlin object, so there is one engine and it holds one game at a time. Only stopEngine clears
 * the previous session. startEngine replaces the game and re-inits the players and rounds
 * managers, but leaves the listener, the moderator flow manager and both flags as they were.
 */
object GameEngine {

    /**
     * Used by logMessage as the log tag; every line is also prefixed with the game code.
     */
    private const val LOG_TAG = "GameEngine"

    /**
     * Every UI notification goes through this with a safe call. Events that arrive while it is
     * null still change state, but nothing is shown.
     */
    private var listener: GameEventListener? = null

    /**
     * Null before startEngine and after stopEngine. The accessors built on it then fall back:
     * gamePlayersSize is 0, gameModeratorType is null, and gameId and gameCode are empty.
     */
    private var game: Game? = null
    /**
     * Created once with the object and reused for every game; startEngine calls init on it and
     * stopEngine calls clear.
     */
    private val playersManager: GamePlayersManager = GamePlayersManager()
    /**
     * Built with an empty mutable list, and reset through init and clear rather than recreated.
     */
    private val roundsManager: GameRoundsManager = GameRoundsManager(mutableListOf())
    /**
     * Receives every moderator-side step whenever checkIsUserModerator is true. Its listener is
     * set separately, through setModeratorEventListener.
     */
    private val moderatorFlowManager: ModeratorFlowManager = ModeratorFlowManager()

    /**
     * Set true by startGame and false by a GameReadyEvent or stopEngine. While it is true, a
     * player quitting before play makes the quit handler report the game as ended.
     */
    private var gameStarting = false

    /**
     * Whether the local user is expected to act in the current step. onNextTurn and most handlers
     * overwrite it; it is read through isCurrentUserTurn.
     */
    private var currentUserTurn = false

    /**
     * Single entry point for server events. Once the players manager reports that the local user
     * has quit, every event is dropped, including win and connection events. Types not listed fall
     * into the empty else branch and are ignored. Moderator-prefixed variants go to their own
     * handlers.
     */
    fun onGameEventReceived(event: GameEvent) {
        if (playersManager.isUserQuit) return

        when (event) {
            is PlayerJoinedToGameEvent -> handlePlayerJoinedToGameEvent(event)
            is PlayerLeaveFromGameEvent -> handlePlayerLeaveFromGameEvent(event)
            is RoleSelectedEvent -> handleRoleSelectedEvent(event)
            is GameReadyEvent -> handleGameReadyEvent(event)
            is PlayerRevealEvent -> handlePlayerRevealEvent(event)

            is AllMafiaTurnEvent -> handleAllMafiaTurnEvent(event)
            is MafiaTurnEvent -> handleMafiaTurnEvent(event)
            is MafiaSleepEvent -> handleMafiaSleepEvent(event)

            is AllWerewolfTurnEvent -> handleAllWerewolfTurnEvent(event)
            is WerewolfTurnEvent -> handleWerewolfTurnEvent(event)
            is WerewolfSleepEvent -> handleWerewolfSleepEvent(event)

            is DetectiveTurnEvent -> handleDetectiveTurnEvent(event)
            is DetectiveSleepEvent -> handleDetectiveSleepEvent(event)

            is SeerTurnEvent -> handleSeerTurnEvent(event)
            is SeerSleepEvent -> handleSeerSleepEvent(event)

            is DoctorTurnEvent -> handleDoctorTurnEvent(event)
            is DoctorSleepEvent -> handleDoctorSleepEvent(event)

            is WitchTurnEvent -> handleWitchTurnEvent(event)
            is WitchSleepEvent -> handleWitchSleepEvent(event)

            is PriestTurnEvent -> handlePriestTurnEvent(event)
            is PriestResultsEvent -> handlePriesResultsEvent(event)
            is ModeratorPriestResultsEvent -> handleModeratorPriesResultsEvent(event)

            is NightResultEvent -> handleNightResultEvent(event)
            is ModeratorNightResultEvent -> handleModeratorNightResultEvent(event)
            is MafiaKilledNobodyEvent -> handleMafiaKilledNobodyEvent(event)
            is WerewolfKilledNobodyEvent -> handleWerewolfKilledNobodyEvent(event)
            is ModeratorMafiaKilledNobodyEvent -> handleModeratorMafiaKilledNobodyEvent(event)
            is ModeratorWerewolfKilledNobodyEvent -> handleModeratorWerewolfKilledNobodyEvent(
                event)

            is PsychoTurnEvent -> handlePsychoTurnEvent(event)
            is PsychoResultEvent -> handlePsychoResultEvent(event)

            is VillagersDiscussionEvent -> handleVillagersDiscussionEvent(event)

            is ReadyToVoteEvent -> handleReadyToVoteEvent(event)
            is ReVoteEvent -> handleReVoteEvent(event)
            is VoteInfoEvent -> handleVoteInfoEvent(event)
            is TiedVotesEvent -> handleTiedVotesEvent(event)
            is ModeratorTiedVotesEvent -> handleModeratorTiedVotesEvent(event)
            is VillagersKilledNobodyEvent -> handleVillagersKilledNobodyEvent(event)
            is ModeratorVillagersKilledNobodyEvent -> handleModeratorVillagersKilledNobodyEvent(
                event)

            is DayResultEvent -> handleDayResultEvent(event)
            is ModeratorDayResultEvent -> handleModeratorDayResultEvent(event)

            is VillagersWinEvent -> handleVillagersWinEvent(event)
            is MafiaWinEvent -> handleMafiaWinEvent(event)
            is WerewolfWinEvent -> handleWerewolfWinEvent(event)
            is FoolWinEvent -> handleFoolWinEvent(event)

            is ModeratorVillagersWinEvent -> handleModeratorVillagersWinEvent(event)
            is ModeratorMafiaWinEvent -> handleModeratorMafiaWinEvent(event)
            is ModeratorWerewolfWinEvent -> handleModeratorWerewolfWinEvent(event)
            is ModeratorFoolWinEvent -> handleModeratorFoolWinEvent(event)

            is PlayerQuitFromGameEvent -> handlePlayerQuitFromGameEvent(event)
            is PlayerDisconnectedEvent -> handlePlayerDisconnectedEvent(event)
            is PlayerConnectedEvent -> handlePlayerConnectedEvent(event)

            is ActivePlayersChangedEvent -> handleActivePlayersEvent(event)
            else -> {}
        }
    }

    /**
     * Must be called before any event. Until then game is null, so the moderator type, player
     * count and ids read as empty values.
     */
    fun startEngine(game: Game) {
        this.game = game

        // The players manager receives the game itself; the rounds manager re-inits without it.
        playersManager.init(game)
        roundsManager.init()
    }

    /**
     * Also drops the game listener, so setGameEventListener has to be called again before the next
     * session shows anything.
     */
    fun stopEngine() {
        game = null
        listener = null

        gameStarting = false
        currentUserTurn = false

        playersManager.clear()
        roundsManager.clear()
        moderatorFlowManager.clear()
    }

    fun setGameEventListener(listener: GameEventListener) {
        this.listener = listener
    }

    fun setModeratorEventListener(listener: ModeratorEventListener) {
        this.moderatorFlowManager.setEventListener(listener)
    }

    /**
     * Used when the full joined list is pushed at once rather than one join event at a time; the
     * start check follows in both cases.
     */
    fun updateJoinedPlayersList(playersDetails: List<PlayerDetails>) {
        playersManager.onJoinedPlayersUpdated(playersDetails)
        startGameIfEnoughPlayers()
    }

    /**
     * Compares with equality, so the game starts only when the joined count matches the configured
     * number exactly, for example 8 of 8. Every call made while the count sits at that size calls
     * startGame again.
     */
    fun startGameIfEnoughPlayers() {
        if (playersManager.gamePlayers.size == gamePlayersSize) startGame()
    }

    /**
     * Forwarded only when the moderator type is YOU or RANDOM; with AI or no game the status is
     * dropped. This checks the game's moderator type, not whether the local user is the moderator.
     */
    fun handleWitchStatus(status: WitchStatus) {
        ifHumanModerator {
            moderatorFlowManager.onWitchStatus(status)
        }
    }

    /**
     * Only records the skip in the rounds manager; advancing to the next step is left to the
     * events that follow.
     */
    fun onWitchDecideToSkip() {
        roundsManager.onWitchSkippedTurn()
    }

    /**
     * Passes straight to the flow manager without checking that the local user is the moderator.
     */
    fun onModeratorReady() {
        moderatorFlowManager.onModeratorReady()
    }

    /**
     * The when checks its branches top to bottom and runs only the first true one, so the order
     * sets priority. Group bad-guy turns come first, then single bad-guy turns, detective, seer,
     * doctor, witch, morning, angel, psycho, villagers, a tie, nobody killed, day result, win and
     * finally a new round. Most branches set currentUserTurn and then call either the moderator
     * flow manager or the listener.
     */
    fun onNextTurn() {
        logMessage("Next turn. Role = $userRole, ${roundsManager.roundState}")

        when {
            roundsManager.isMafiasTurn -> {
                logMessage(
                    if (roundsManager.isMafiasSkipTurn) "Mafias skip next turn." else "Mafias turn next."
                )
                // True only for a living Mafia or Godfather; a dead Godfather gets false, like
                // every other role.
                currentUserTurn =
                    (userRole == RoleType.MAFIA || userRole == RoleType.GODFATHER) && !isUserDead

                // With coordination off, the moderator is sent the recognize step only in round 1.
                // In later rounds the moderator gets nothing from this branch.
                if (checkIsUserModerator()) {
                    if (badBuyCoordinationOn) {
                        moderatorFlowManager.onBadGuysTurn()
                    } else if (roundNo == 1) {
                        moderatorFlowManager.onBadGuysRecognize()
                    }
                } else {
                    listener?.onMafiasTurn(roundsManager.isMafiasSkipTurn)
                }

                // The skip is announced first and the night is ended in the same call, so
                // listeners see the skip screen before the rounds manager moves on.
                if (roundsManager.isMafiasSkipTurn) {
                    roundsManager.onNightEnd()
                }
            }

            roundsManager.isWerewolvesTurn -> {
                logMessage(
                    if (roundsManager.isWerewolvesSkipTurn) "Wolfs skip next turn." else "Wolfs turn next."
                )
                // The werewolf counterpart of the mafia group turn: true only for a living Wolf or
                // Superwolf.
                currentUserTurn =
                    (userRole == RoleType.WOLF || userRole == RoleType.SUPERWOLF) && !isUserDead

                if (checkIsUserModerator()) {
                    if (badBuyCoordinationOn) {
                        moderatorFlowManager.onBadGuysTurn()
                    } else if (roundNo == 1) {
                        moderatorFlowManager.onBadGuysRecognize()
                    }
                } else {
                    listener?.onWerewolvesTurn(roundsManager.isWerewolvesSkipTurn)
                }

                if (roundsManager.isWerewolvesSkipTurn) {
                    roundsManager.onNightEnd()
                }
            }

            roundsManager.isMafiaTurn -> {
                logMessage(
                    "Mafia turn next, mafia no = ${roundsManager.mafiaTurnNo}, single Mafia = ${hasGameOnlyOneMafia()}."
                )

                // Matches by player id rather than role, so in a game with several Mafia only the
                // one whose numbered turn it is gets true.
                currentUserTurn = userId == roundsManager.mafiaTurnPlayerId

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onCharacterTurn(RoleType.MAFIA)
                } else {
                    listener?.onMafiaTurn(roundsManager.mafiaTurnNo)
                }
            }

            roundsManager.isWerewolfTurn -> {
                logMessage(
                    "Wolf turn next, wolf no = ${roundsManager.werewolfTurnNo}, single Wolf = ${hasGameOnlyOneWolf()}."
                )

                // Same id match for the numbered wolf turn. A user with a wolf role whose number
                // is not up gets false.
                currentUserTurn = userId == roundsManager.werewolfTurnPlayerId

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onCharacterTurn(RoleType.WOLF)
                } else {
                    listener?.onWerewolfTurn(roundsManager.werewolfTurnNo)
                }
            }

            roundsManager.isDetectiveTurn -> {
                logMessage("Detective turn next.")

                // A dead detective still gets true here. Unlike the group turns, this role check
                // does not test isUserDead.
                currentUserTurn = userRole == RoleType.DETECTIVE

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onCharacterTurn(RoleType.DETECTIVE)
                } else {
                    listener?.onDetectiveTurn()
                }
            }

            roundsManager.isSeerTurn -> {
                logMessage("Seer turn next.")

                currentUserTurn = userRole == RoleType.SEER

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onCharacterTurn(RoleType.SEER)
                } else {
                    listener?.onSeerTurn()
                }
            }

            roundsManager.isDoctorTurn -> {
                logMessage("Doctor turn next.")

                currentUserTurn = userRole == RoleType.DOCTOR

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onCharacterTurn(RoleType.DOCTOR)
                } else {
                    listener?.onDoctorTurn()
                }
            }

            roundsManager.isWitchTurn -> {
                logMessage("Witch turn next.")

                currentUserTurn = userRole == RoleType.WITCH

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onCharacterTurn(RoleType.WITCH)
                } else {
                    // The witch screen receives the turn details kept by the rounds manager, next
                    // to the kill-power flag exposed by isWitchHasKillPower.
                    listener?.onWitchTurn(roundsManager.witchTurnDetails)
                }
            }

            roundsManager.isMorning -> {
                logMessage("Everyone turn next.")

                // Morning is shared by everyone, so no one has a personal turn. The moderator is
                // sent nothing from this branch.
                currentUserTurn = false

                if (!checkIsUserModerator()) {
                    listener?.onEveryoneTurn()
                }
            }

            roundsManager.isAngelTurn -> {
                logMessage("Angel turn next.")

                currentUserTurn = false

                if (checkIsUserModerator()) {
                    // The moderator's discussion starts five seconds later on GlobalScope. The
                    // priest check runs after the delay, so a priest death in between is taken
                    // into account.
                    GlobalScope.launch {
                        delay(5000L)
                        moderatorFlowManager.onVillagerDiscussion(checkIsPriestCanThrowHollyWater())
                    }
                } else {
                    listener?.onAngelTurn()
                }
            }

            // Needs a Psycho that exists and has not quit. With no Psycho, null compared with
            // false is false, and the step falls through to the villagers branch and those after
            // it.
            roundsManager.isPsychoTurn && (playersManager.psychoIfExist?.isQuit == false) -> {
                logMessage("Psycho killed, reason = $psychoReason")

                currentUserTurn = userRole == RoleType.PSYCHO

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onPsychoTurn(psychoReason)
                } else {
                    listener?.onPsychoTurn(psychoReason)
                }
            }

            roundsManager.isVillagersTurn -> {
                logMessage("Villagers turn next, reason = $villagersDiscussionReason, priest can turn = ${checkIsPriestCanThrowHollyWater()}.")

                // Every living user, the moderator included, may act during the discussion.
                currentUserTurn = !isUserDead

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onVillagerDiscussion(checkIsPriestCanThrowHollyWater())
                } else {
                    listener?.onVillagersTurn(villagersDiscussionReason, checkIsPriestCanThrowHollyWater())
                }
            }

            roundsManager.isTiedVotesRequire -> {
                logMessage("Tied votes require.")

                currentUserTurn = !isUserDead
                // Votes from the tied round are cleared before anyone re-votes, so only new votes
                // count.
                playersManager.resetVotingData()

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onReadyToReVote()
                } else {
                    // Non-moderators are notified only when the rounds manager holds the tied
                    // pair; otherwise nothing is shown.
                    roundsManager.tiedVotesTarget?.let {
                        listener?.onTiedVoteRequire(it.first, it.second)
                    }
                }
            }

            // The screen comes first and the day is ended afterwards. The !isDayEnd guard keeps
            // this branch from being chosen once the rounds manager reports the day as ended.
            roundsManager.isVillagersNobodyKilled && !roundsManager.isDayEnd -> {
                logMessage("Nobody killed by Villagers.")

                currentUserTurn = false

                if (!checkIsUserModerator()) {
                    listener?.onNobodyKilled(NobodyKilledScreenType.BY_VILLAGERS)
                }

                roundsManager.onDayEnd()
            }

            // Same order for a day with a victim. The moderator is not shown the result here
            // because the flow manager already received it in handleModeratorDayResultEvent.
            roundsManager.dayResults != null && !roundsManager.isDayEnd -> {
                logMessage("Day ended with murder.")

                currentUserTurn = false

                roundsManager.dayResults?.let {
                    if (!checkIsUserModerator()) {
                        listener?.onDayResult(it)
                    }
                }

                roundsManager.onDayEnd()
            }

            // Reached only after every turn branch above has failed, so a win is announced only
            // when no earlier step is pending.
            roundsManager.isGameWin -> {
                logMessage("Game win, winner = ${gameWinner.name}.")

                currentUserTurn = false

                onGameWin()
            }

            !roundsManager.isGameWin -> {
                if (!checkIsUserModerator()) {
                    // If the angel was killed and someone has not voted yet, the night flow is
                    // skipped. Everyone gets the shared screen with night characters shown asleep,
                    // and no new round starts.
                    if (isAngelKilled && playersManager.playersWhoNotVoted.isNotEmpty()) {
                        roundsManager.onNightFlowShouldBeSkipped()
                        listener?.onEveryoneTurn(markNightCharactersAsSleep = true)
                    } else {
                        logMessage("Next round require.")

                        logMessage("Round end with: ${roundsManager.roundState}")

                        // Night turns are allowed before the sleep screen and the round counter
                        // advances after it. Listeners therefore see the old round while the sleep
                        // screen is built.
                        roundsManager.onNightCharacterTurnAllowed()

                        listener?.onEveryoneSleep(
                            needToHideRoles = checkIsMurderedDay()
                        )

                        roundsManager.startNewRound()
                    }
                }

                currentUserTurn = false
                // Runs for moderator and non-moderator alike, so the next round starts with empty
                // votes.
                playersManager.resetVotingData()
                // The moderator path starts the round without the Angel check, allows night
                // turns, then asks the flow manager for a new night.
                if (checkIsUserModerator()) {
                    logMessage("Next round require.")

                    logMessage("Round end with: ${roundsManager.roundState}")

                    roundsManager.onNightCharacterTurnAllowed()
                    roundsManager.startNewRound()

                    moderatorFlowManager.onNewNight()
                }
            }

            else -> {
                // Logs the round state and the players log, so an unmatched state can be read from
                // the log.
                logMessage(
                    "Unknown next turn condition, <round state> = ${roundsManager.roundState} <|> ${playersManager.playersLog}"
                )
            }
        }
    }

    //region Game Action
    fun onUserQuit() {
        // Quits with the id read from stored preferences, so it needs a stored user to match a
        // player.
        playersManager.onPlayerQuit(userId)
    }

    /**
     * Always goes to the moderator flow manager with the priest option off, without checking who
     * the local user is.
     */
    fun onPriestDecideSkipTurn() {
        logMessage("On priest decide skip turn.")

        moderatorFlowManager.onVillagerDiscussion(false)
    }

    /**
     * Players other than the moderator leave recognition straight for the shared turn.
     */
    fun onBadGuysRecognized() {
        if (checkIsUserModerator()) {
            moderatorFlowManager.onBadGuysRecognized()
        } else {
            listener?.onEveryoneTurn()
        }
    }

    /**
     * The wake-up is recorded before nightResults is read, so the result comes from the rounds
     * manager's state after waking. Priority: a night result, then a win, then a bad-guy skip, and
     * finally nobody killed.
     */
    fun onEveryoneWakeUp() {
        roundsManager.onEveryoneWakeUp()

        val nightResults = roundsManager.nightResults
        when {
            nightResults != null -> {
                logMessage("Night result ready, result = $nightResults.")

                currentUserTurn = false

                if (!checkIsUserModerator()) {
                    // The moderator gets nothing here; night results reach the flow manager
                    // through handleModeratorNightResultEvent.
                    listener?.onNightResult(nightResults)
                }
            }

            roundsManager.isGameWin -> {
                logMessage("Game win, winner = ${gameWinner.name}.")

                currentUserTurn = false

                onGameWin()
            }

            roundsManager.isMafiasSkipTurn || roundsManager.isWerewolvesSkipTurn -> {
                logMessage(
                    "Villagers turn next, after bad guys skip turn, Priest can turn = ${checkIsPriestCanThrowHollyWater()}."
                )

                currentUserTurn = !isUserDead

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onVillagerDiscussion(checkIsPriestCanThrowHollyWater())
                } else {
                    listener?.onVillagersTurn(
                        DiscussionReasonType.BAD_GUYS_SKIP_TURN, checkIsPriestCanThrowHollyWater()
                    )
                }

                // The angel night is ended only after the discussion has been requested.
                roundsManager.onAngelNightEnded()
            }

            else -> {
                // Non-moderators see the nobody-killed screen for the bad guys, and the moderator
                // is sent nothing.
                logMessage("Nobody killed by bad guys. Bad guys recognized eachother = $isBadGuyRecognize")

                if (!checkIsUserModerator()) {
                    listener?.onNobodyKilled(NobodyKilledScreenType.BY_BAD_GUYS)
                }
            }
        }
    }

    /**
     * NONE does nothing. A FOOL win shows the win screen to the moderator, once, and the fool step
     * to everyone else. Any other winner shows the win screen. The screen stops repeating only
     * after onGameWinResultWatched records it as watched.
     */
    private fun onGameWin() {
        when (gameWinner) {
            GameWinnerType.NONE -> {
                // Nothing happen
            }

            GameWinnerType.FOOL -> {
                if (checkIsUserModerator()) {
                    if (!roundsManager.isGameWinResultWatched) {
                        listener?.onGameWin(gameWinner)
                    }
                } else {
                    listener?.onFoolTurn()
                }
            }

            else -> {
                if (!roundsManager.isGameWinResultWatched) {
                    listener?.onGameWin(gameWinner)
                }
            }
        }
    }

    /**
     * The UI must call this after showing the win, or later checks of isGameWinResultWatched will
     * show the screen again.
     */
    fun onGameWinResultWatched() {
        roundsManager.onGameWinResultWatched()
    }

    /**
     * The angel screen is marked watched first. Then either the win is shown, if the angel's death
     * decided the game, or the villagers' discussion starts with ANGEL_DIED as the reason.
     */
    fun onAngelDied() {
        roundsManager.onAngelResultWatched()

        if (isGameWin) {
            if (!roundsManager.isGameWinResultWatched) {
                logMessage("Game win after Angel dead, winner = ${gameWinner.name}")

                listener?.onGameWin(gameWinner)
            } else {
                logMessage("Game win after Angel dead expected but win screen already watched, winner = ${gameWinner.name}")
            }
        } else {
            logMessage("Villagers turn next, after Angel dead, Priest can turn = ${checkIsPriestCanThrowHollyWater()}")

            currentUserTurn = !isUserDead

            listener?.onVillagersTurn(DiscussionReasonType.ANGEL_DIED, checkIsPriestCanThrowHollyWater())
        }
    }

    /**
     * The result is marked watched before anything else. The first true condition wins: a win,
     * then any AI-moderated game, then exorcism, psycho, night and day results. In AI games the
     * type-specific branches below never run. After a Psycho result, the day is ended only when
     * villagers killed the Psycho.
     */
    fun onResultWatched(type: WatchedResultType) {
        logMessage("On ${type.name} watched, game winner = ${gameWinner.name}.")

        roundsManager.onDayNightResultWatched()

        when {
            isGameWin -> {
                onGameWin()
            }

            gameModeratorType == ModeratedByType.AI -> {
                if (type == WatchedResultType.PSYCHO_RESULT && roundsManager.isPsychoKilledByVillagers) {
                    roundsManager.onDayEnd()
                }
                onNextTurn()
            }

            type == WatchedResultType.EXORCISM_RESULT -> {
                onNextTurn()
            }

            type == WatchedResultType.PSYCHO_RESULT -> {
                logMessage(
                    "Psycho killed at night = ${roundsManager.isPsychoKilledAtNight}, by villagers = ${roundsManager.isPsychoKilledByVillagers}."
                )

                // If the rounds manager already expects the villagers' turn, the normal advance
                // handles it.
                if (roundsManager.isVillagersTurn) {
                    logMessage("Villagers turn after Psycho result watched")

                    onNextTurn()
                } else {
                    // The winner is worked out locally from the alive players, not read from the
                    // rounds manager.
                    when (val winner = checkGameWinnerAfterPsychoTurn()) {
                        GameWinnerType.NONE -> {
                            // With no winner while a discussion is still expected, a
                            // VillagersDiscussionEvent is built locally and handled with
                            // notifyModerator true. The moderator is then advanced after one
                            // second, and others get the shared screen.
                            val handlePsychoBugScenario =
                                roundsManager.isVillagersDiscussionExpected
                            if (handlePsychoBugScenario) {
                                logMessage("Handle back-end bug. Fire villagers_discussion local.")

                                handleVillagersDiscussionEvent(
                                    VillagersDiscussionEvent(),
                                    notifyModerator = true
                                )

                                // A local Psycho who is still in the game is asked to leave it
                                // once the discussion starts.
                                if (userRole == RoleType.PSYCHO && !playersManager.isUserQuit) {
                                    logMessage("Exclude death Psycho from game")

                                    listener?.excludeDeathPsychoFromGame()
                                }
                            } else {
                                onNextTurn()
                            }
                        }

                        GameWinnerType.VILLAGERS -> {
                            logMessage("Villagers win after Psycho turn.")

                            // The moderator win event is saved before onGameWin so that the rounds
                            // manager's gameWinner, which onGameWin reads, names the villagers.
                            roundsManager.saveEvent(ModeratorVillagersWinEvent())

                            onGameWin()
                        }

                        GameWinnerType.WEREWOLF -> {
                            logMessage("Werewolves win after Psycho turn.")

                            roundsManager.saveEvent(ModeratorWerewolfWinEvent())

                            onGameWin()
                        }

                        else -> {
                            // Mafia and fool wins are not saved here; the computed winner goes
                            // straight to the listener, once.
                            if (!roundsManager.isGameWinResultWatched) {
                                logMessage("${winner.name} win after Psycho turn.")

                                listener?.onGameWin(winner)
                            } else {
                                logMessage("${winner.name} win after Psycho turn expected but win screen already watched")
                            }
                        }
                    }
                }
            }

            type == WatchedResultType.NIGHT_RESULT -> {
                if (roundsManager.isPsychoKilledAtNight) {
                    // When the Psycho was killed at night, only the moderator is told the Psycho
                    // turn is expected. Others do not advance and wait for the Psycho events.
                    if (checkIsUserModerator()) {
                        moderatorFlowManager.handlePsychoTurnExpected()
                    }
                } else {
                    onNextTurn()
                }
            }

            type == WatchedResultType.DAY_RESULT -> {
                if (roundsManager.isPsychoKilledByVillagers) {
                    if (checkIsUserModerator()) {
                        moderatorFlowManager.handlePsychoTurnExpected()
                    }
                } else {
                    onNextTurn()
                }
            }
        }
    }

    /**
     * While a Psycho turn is pending and the Psycho is still in the game, the day result is shown
     * again instead of advancing. Otherwise the step advances.
     */
    fun onVoteResultInvestigated() {
        when {
            roundsManager.isPsychoTurn && playersManager.psychoIfExist?.isQuit == false -> {
                roundsManager.dayResults?.let { listener?.onDayResult(it) }
            }

            else -> {
                onNextTurn()
            }
        }
    }

    fun onUserGetRole(details: PlayerDetails) {
        // Only the role and serial number are taken from the details.
        playersManager.onUserGetRole(details.role, details.serialNo)
    }

    private fun checkIsUserVotingNow(): Boolean {
        logMessage(
            "On checkIsUserVotingNow | dead = ${playersManager.isUserDead}, voted = ${playersManager.isUserVoted}, voting = ${roundsManager.isVillagersVoting}"
        )
        // All three must hold: the user is alive, has not voted yet, and villagers are voting now.
        // Every read of isUserVoting logs these three values.
        return (!playersManager.isUserDead && !playersManager.isUserVoted && roundsManager.isVillagersVoting)
    }

    fun handleDeathPsychoExcludedFromGame() {
        playersManager.onDeathPsychoExcluded()
    }
    //endregion

    //region Helper
    private fun checkIsUserModerator(): Boolean {
        // AI-moderated games never have a local moderator. Otherwise the stored user id is
        // compared with the moderator's id, and with no moderator the comparison is false.
        if (game?.moderatedByType == ModeratedByType.AI) return false
        return userId == playersManager.moderatorIfExist?.playerId
    }

    private fun checkIsMurderedDay(): Boolean {
        // True when a day result exists, or the Psycho was killed other than at night. A Psycho
        // killed at night with no day result gives false.
        return roundsManager.dayResults != null || (roundsManager.isPsychoKilled && !roundsManager.isPsychoKilledAtNight)
    }

    private fun checkIsPriestCanThrowHollyWater(): Boolean {
        // Needs both: holy water not yet thrown according to the rounds manager, and a priest who
        // exists and is alive. Without a priest, null compared with false gives false.
        return !roundsManager.isPriestThrowHollyWater && playersManager.priestIfExist?.isDead == false
    }

    private fun checkIsGamePaused() {
        // The game counts as paused while any alive player is disconnected. An empty list resumes
        // it; otherwise the listener gets the list.
        val disconnectedPlayers = playersManager.aliveDisconnectedPlayers
        if (disconnectedPlayers.isEmpty()) {
            listener?.onGameResume()
        } else {
            listener?.onPlayersDisconnected(disconnectedPlayers)
        }
    }

    private fun checkIsJoinedPlayersListUpToDate(playerIds: List<String>) {
        // Compares the ids from an ActivePlayersChangedEvent with the local joined list; only a
        // mismatch reaches the listener.
        if (playersManager.checkIsActivePlayersUpToDate(playerIds)) {
            logMessage("Local joined players list is up to date")
        } else {
            logMessage("Local joined players list is out of date!")
            listener?.onJoinedPlayersOutOfDate()
        }
    }

    private fun checkGameWinnerAfterPsychoTurn(): GameWinnerType {
        val wolvesEmpty = playersManager.aliveWolfPlayers.isEmpty()
        val wolvesAlive = !wolvesEmpty

        val mafiasEmpty = playersManager.aliveMafiaPlayers.isEmpty()
        val mafiasAlive = !mafiasEmpty

        // Wolf, Superwolf, Mafia and Godfather count as bad guys. Every other role, including a
        // null role, counts as civilian.
        val badGuy: (RoleType?) -> Boolean = { role ->
            when (role) {
                RoleType.WOLF -> true
                RoleType.SUPERWOLF -> true
                RoleType.MAFIA -> true
                RoleType.GODFATHER -> true
                else -> false
            }
        }

        // True when exactly one alive player is not a bad guy. For example, two wolves and one
        // seer alive gives true, and two seers give false.
        val lastCivilian =
            playersManager.alivePlayers.filterNot { badGuy(it.role) }.size == 1

        // Having no bad guys alive is checked first, so one civilian with no bad guys left is a
        // villager win, not a bad-guy win.
        return when {
            // Only civilian have left
            !wolvesAlive && !mafiasAlive -> {
                GameWinnerType.VILLAGERS
            }
            // Villager is last alive user
            lastCivilian -> {
                // The bad-guy winner follows the current game type: MAFIA in mafia games and
                // WEREWOLF in every other type.
                if (RealLifeApps.getCurrentGameType() == GameType.MAFIA) {
                    GameWinnerType.MAFIA
                } else {
                    GameWinnerType.WEREWOLF
                }
            }
            else -> GameWinnerType.NONE
        }
    }

    /**
     * The flag is set before the listener is told, so a quit during role choice or loading already
     * sees the game as starting.
     */
    private fun startGame() {
        gameStarting = true

        if (game?.isAllowRoleChoices == true) {
            listener?.onPickGameRole()
        } else {
            listener?.onGameLoading()
        }
    }

    private fun isDistributeRolesAvailable(): Boolean {
        // Only the host distributes roles, and only when the rounds manager reports that players
        // requested roles for this game. Without a game the result is false.
        val availableForRoleDistribution = game?.let { game ->
            roundsManager.isPlayersRequestRole(game) && playersManager.isUserHost
        } ?: false

        return availableForRoleDistribution
    }

    /**
     * Runs the block only for YOU or RANDOM moderation and returns whether it ran. AI and a null
     * type skip it.
     */
    private fun ifHumanModerator(block: () -> Unit): Boolean {
        return when (gameModeratorType) {
            ModeratedByType.YOU, ModeratedByType.RANDOM -> {
                block()
                true
            }

            else -> false
        }
    }

    private fun ifActive(isActive: Boolean, block: () -> Unit) {
        if (isActive) block()
    }

    private val isPlayersRevealRoles: Boolean
        get() = roundsManager.playerRevealRoleCount == (game?.numberOfPlayers ?: 0)

    /**
     * These wait helpers wait one second on GlobalScope, then pass the state read at that moment.
     * The block runs on the GlobalScope dispatcher, not
     * on the caller's thread, so listener and moderator callbacks made inside it come from that
     * thread.
     */
    private fun waitForPsychoResultAndExecute(block: (isPsychoTurnOver: Boolean) -> Unit) {
        GlobalScope.launch {
            delay(1000L)

            // The block receives true when, after the delay, the rounds manager no longer reports
            // a Psycho turn.
            block.invoke(!roundsManager.isPsychoTurn)
        }
    }

    private fun waitForEventAndExecute(block: () -> Unit) {
        GlobalScope.launch {
            delay(1000L)

            block()
        }
    }

    private fun waitForVotingResultAndExecute(block: (isVotingOver: Boolean) -> Unit) {
        GlobalScope.launch {
            delay(1000L)

            // The block receives true when, after the delay, villagers are no longer voting.
            block.invoke(!roundsManager.isVillagersVoting)
        }
    }

    private fun logMessage(msg: String) {
        // Logged at error level so it shows in filtered logs. Before startEngine the game code
        // prefix is empty.
        Logs.e(LOG_TAG, "$gameCode | $msg")
    }
    //endregion

    //region Events
    private fun handleIfNextMafiaTurn() {
        // With an AI moderator, the sleep screen appears only when the bad-guy turn number is
        // above 1; number 1 shows nothing here. Human-moderated games advance the step.
        if (gameModeratorType == ModeratedByType.AI) {
            if (badGuyTurnNo > 1) {
                listener?.onGoToSleep()
            }
        } else {
            onNextTurn()
        }
    }

    /**
     * Same rule as the mafia version. badGuyTurnNo follows the current game type, so in a mafia
     * game this reads the mafia counter.
     */
    private fun handleIfNextWerewolfTurn() {
        if (gameModeratorType == ModeratedByType.AI) {
            if (badGuyTurnNo > 1) {
                listener?.onGoToSleep()
            }
        } else {
            onNextTurn()
        }
    }

    /**
     * Only when an exorcism is in progress does the discussion start, with PRIEST_LEAVE as the
     * reason and the priest option off, since the priest has quit.
     */
    private fun handleIfExorcismNow() {
        if (roundsManager.isExorcismNow) {
            logMessage("Villagers turn next, after Priest quit during exorcism.")

            currentUserTurn = !isUserDead

            if (checkIsUserModerator()) {
                moderatorFlowManager.onVillagerDiscussion(false)
            } else {
                listener?.onVillagersTurn(DiscussionReasonType.PRIEST_LEAVE, false)
            }
        }
    }

    private fun handleIfPsychoDecideNow() {
        logMessage("Check is Psycho leave on his turn: Psycho turn = ${roundsManager.isPsychoTurn}, quit = $isPsychoQuitFromGame")

        // Both are required: it must be the Psycho's turn, and the Psycho must have quit.
        if (roundsManager.isPsychoTurn && isPsychoQuitFromGame) {
            logMessage("Villagers turn next, after Psycho quit during his turn.")

            currentUserTurn = !isUserDead

            if (checkIsUserModerator()) {
                moderatorFlowManager.onVillagerDiscussion(checkIsPriestCanThrowHollyWater())
            } else {
                listener?.onVillagersTurn(DiscussionReasonType.PSYCHO_LEAVE, checkIsPriestCanThrowHollyWater())
            }
        }
    }

    private fun handleGameWinDuringVoting() {
        // The moderator is told the game ended without a day result. Other players see the
        // discussion result, and the win follows two seconds later on GlobalScope.
        if (checkIsUserModerator()) {
            moderatorFlowManager.handleGameWinWithoutDayResult()
        } else {
            GlobalScope.launch {
                listener?.onDiscussionResult(roundsManager.isTiedVotesRequested)
                delay(2000)
                onGameWin()
            }
        }
    }

    private fun handleAllMafiaTurnEvent(allMafiaTurnEvent: AllMafiaTurnEvent) {
        // A Psycho still deciding when the night starts is closed out first. That ends the day and
        // starts a new round before the turn is saved.
        if (roundsManager.isPsychoDeciding) handlePsychoLeaveGameOnTheEndOfTheDay()

        // Saved through saveEventWhen, gated on the rounds manager expecting a mafia turn. The
        // first callback clears currentUserTurn and the third picks the next step.
        roundsManager.saveEventWhen(
            event = allMafiaTurnEvent,
            condition = { roundsManager.isMafiaTurnExpected() },
            first = {
                currentUserTurn = false
            },
            third = {
                handleIfNextMafiaTurn()
            }
        )
    }

    private fun handleAllWerewolfTurnEvent(allWerewolfTurnEvent: AllWerewolfTurnEvent) {
        if (roundsManager.isPsychoDeciding) handlePsychoLeaveGameOnTheEndOfTheDay()

        roundsManager.saveEventWhen(
            event = allWerewolfTurnEvent,
            condition = { roundsManager.isWolfTurnExpected() },
            first = {
                currentUserTurn = false
            },
            third = {
                handleIfNextWerewolfTurn()
            }
        )
    }

    private fun handleDetectiveTurnEvent(detectiveTurnEvent: DetectiveTurnEvent) {
        // Inactive turns are not saved, but the sleep screen or the next step still follows.
        ifActive(detectiveTurnEvent.active) {
            roundsManager.saveEvent(detectiveTurnEvent)
        }

        if (gameModeratorType == ModeratedByType.AI) {
            listener?.onGoToSleep()
        } else {
            onNextTurn()
        }
    }

    private fun handleDetectiveSleepEvent(detectiveSleepEvent: DetectiveSleepEvent) {
        ifHumanModerator {
            // The moderator records the sleep, and every other user sees the sleep screen. With AI
            // moderation nothing happens.
            if (checkIsUserModerator()) moderatorFlowManager.onCharacterSleep(detectiveSleepEvent) else listener?.onGoToSleep()
        }
    }

    private fun handleDoctorTurnEvent(doctorTurnEvent: DoctorTurnEvent) {
        ifActive(doctorTurnEvent.active) {
            roundsManager.saveEvent(doctorTurnEvent)
        }

        if (gameModeratorType == ModeratedByType.AI) {
            listener?.onGoToSleep()
        } else {
            onNextTurn()
        }
    }

    private fun handleDoctorSleepEvent(doctorSleepEvent: DoctorSleepEvent) {
        ifHumanModerator {
            if (checkIsUserModerator()) moderatorFlowManager.onCharacterSleep(doctorSleepEvent) else listener?.onGoToSleep()
        }
    }

    private fun handleMafiaTurnEvent(mafiaTurnEvent: MafiaTurnEvent) {
        if (roundsManager.isPsychoDeciding) handlePsychoLeaveGameOnTheEndOfTheDay()

        roundsManager.saveEventWhen(
            event = mafiaTurnEvent,
            condition = { roundsManager.isMafiaTurnExpected() },
            first = {
                currentUserTurn = false
            },
            third = {
                handleIfNextMafiaTurn()
            }
        )
    }

    private fun handleMafiaSleepEvent(mafiaSleepEvent: MafiaSleepEvent) {
        ifHumanModerator {
            if (checkIsUserModerator()) {
                // A sleep counts as the group's only when coordination is on and there is more
                // than one Mafia, and the sleeping player's id is passed on. A single Mafia sleeps
                // like any other character.
                if (badBuyCoordinationOn && !hasGameOnlyOneMafia()) {
                    moderatorFlowManager.onBadGuysSleep(mafiaSleepEvent, mafiaSleepEvent.playerId)
                } else {
                    moderatorFlowManager.onCharacterSleep(mafiaSleepEvent)
                }
            } else {
                listener?.onGoToSleep()
            }
        }
    }

    private fun handleWerewolfTurnEvent(werewolfTurnEvent: WerewolfTurnEvent) {
        // The same Psycho close-out as for mafia turns runs first.
        if (roundsManager.isPsychoDeciding) {
            handlePsychoLeaveGameOnTheEndOfTheDay()
        }

        roundsManager.saveEventWhen(
            event = werewolfTurnEvent,
            condition = { roundsManager.isWolfTurnExpected() },
            first = {
                currentUserTurn = false
            },
            third = {
                handleIfNextWerewolfTurn()
            }
        )
    }

    private fun handleWerewolfSleepEvent(werewolfSleepEvent: WerewolfSleepEvent) {
        ifHumanModerator {
            if (checkIsUserModerator()) {
                // The wolf version of the mafia sleep rule, based on the count of all wolves.
                if (badBuyCoordinationOn && !hasGameOnlyOneWolf()) {
                    moderatorFlowManager.onBadGuysSleep(werewolfSleepEvent, werewolfSleepEvent.playerId)
                } else {
                    moderatorFlowManager.onCharacterSleep(werewolfSleepEvent)
                }
            } else {
                listener?.onGoToSleep()
            }
        }
    }

    private fun handleSeerTurnEvent(seerTurnEvent: SeerTurnEvent) {
        // A moderator's next turn is looked up once the seer's turn is saved, as the werewolves' is.
        ifActive(seerTurnEvent.active) {
            roundsManager.saveEventWhen(seerTurnEvent, { roundsManager.isSeerTurnExpected() },
                third = { if (gameModeratorType != ModeratedByType.AI) onNextTurn() })
        }

        // The advance for an inactive seer happens here; an active seer advances through the third
        // callback above. That gives one advance per seer event in human-moderated games.
        if (gameModeratorType == ModeratedByType.AI) {
            listener?.onGoToSleep()
        } else if (!seerTurnEvent.active) {
            onNextTurn()
        }
    }

    private fun handleSeerSleepEvent(seerSleepEvent: SeerSleepEvent) {
        ifHumanModerator {
            if (checkIsUserModerator()) moderatorFlowManager.onCharacterSleep(seerSleepEvent) else listener?.onGoToSleep()
        }
    }

    private fun handleWitchTurnEvent(witchTurnEvent: WitchTurnEvent) {
        ifActive(witchTurnEvent.active) {
            roundsManager.saveEvent(witchTurnEvent)
        }

        if (gameModeratorType == ModeratedByType.AI) {
            listener?.onGoToSleep()
        } else {
            onNextTurn()
        }
    }

    private fun handleWitchSleepEvent(witchSleepEvent: WitchSleepEvent) {
        ifHumanModerator {
            if (checkIsUserModerator()) moderatorFlowManager.onCharacterSleep(witchSleepEvent) else listener?.onGoToSleep()
        }
    }

    /**
     * Saved first; currentUserTurn is true only for the Priest, whether alive or dead.
     */
    private fun handlePriestTurnEvent(priestTurnEvent: PriestTurnEvent) {
        roundsManager.saveEvent(priestTurnEvent)
        currentUserTurn = userRole == RoleType.PRIEST

        if (checkIsUserModerator()) {
            moderatorFlowManager.onPriestExorcism()
        } else {
            listener?.onPriestTurn()
        }
    }

    private fun handlePriesResultsEvent(priestResultsEvent: PriestResultsEvent) {
        // The throw is recorded before the deaths are applied, so the priest check reads false
        // afterwards.
        roundsManager.saveEvent(priestResultsEvent)
        roundsManager.onPriestThrowHollyWater()
        handlePriestResults(priestResultsEvent)

        // A successful throw reports and kills the target. A failed throw reports and kills the
        // Priest.
        listener?.onPriestResult(
            successful = priestResultsEvent.successful,
            playerId = if (priestResultsEvent.successful) priestResultsEvent.playerId else priestResultsEvent.priestPlayerId,
        )

        logMessage("Priest result event handled. Game winner = ${gameWinner.name}, ${roundsManager.roundState}")
    }

    private fun handleModeratorPriesResultsEvent(moderatorPriestResultsEvent: ModeratorPriestResultsEvent) {
        // Converted into a plain PriestResultsEvent so the deaths and screens go through the same
        // path; the moderator additionally gets the exorcism result.
        val priestResultsEvent = PriestResultsEvent(
            priestPlayerId = moderatorPriestResultsEvent.priestPlayerId,
            playerId = moderatorPriestResultsEvent.playerId,
            successful = moderatorPriestResultsEvent.successful
        )

        handlePriesResultsEvent(priestResultsEvent)

        if (checkIsUserModerator()) {
            moderatorFlowManager.onExorcismResult(priestResultsEvent)
        }
    }

    private fun handlePriestResults(priesResultEvent: PriestResultsEvent) {
        if (priesResultEvent.successful) {
            playersManager.onPlayerDied(priesResultEvent.playerId)
        } else {
            playersManager.onPlayerDied(priesResultEvent.priestPlayerId)
        }
    }

    /**
     * Deaths and saves are applied before any screen is shown.
     */
    private fun handleNightResultEvent(nightResultEvent: NightResultEvent) {
        roundsManager.saveEvent(nightResultEvent)
        handleNightResults(nightResultEvent.results)

        if (gameModeratorType == ModeratedByType.AI) {
            // With an AI moderator, the sleep screen is shown, the night is ended and the result
            // is marked to be watched again. Human-moderated games wake everyone.
            listener?.onGoToSleep()
            roundsManager.onNightEnd()
            roundsManager.onDayNightResultWatchedButNeedToWatchAgain()
        } else {
            onEveryoneWakeUp()
        }
    }

    private fun handleModeratorNightResultEvent(moderatorNightResultEvent: ModeratorNightResultEvent) {
        // The night ends before the resolver runs. A null night type notifies no one.
        roundsManager.onNightEnd()

        val nightType = NightOutcomeResolver.resolveNightType(moderatorNightResultEvent.results)
        nightType?.let {
            if (checkIsUserModerator()) {
                moderatorFlowManager.onNightResult(nightType)
            } else {
                listener?.onEveryoneTurn()
            }
        }
    }

    /**
     * Only the first result from each actor is used. Kills are applied before saves, so a save on
     * the same player follows the death. For example, a werewolf kill of p3 plus a doctor save of
     * p3 marks p3 died, then saved.
     */
    private fun handleNightResults(results: List<DayNightResult>) {
        // Stays empty when there is no Werewolf or Mafia result. The angel check below tests for
        // that.
        var killedPlayerId = ""

        // Killed by Werewolf or Mafia
        results.firstOrNull { it.actionBy == ActionByType.WEREWOLF || it.actionBy == ActionByType.MAFIA }
            ?.let {
                killedPlayerId = it.playerId
                killPlayerIfNotPsycho(it.playerId)
            }

        // Saved by Doctor
        results.firstOrNull { it.actionBy == ActionByType.DOCTOR }?.let {
            playersManager.onPlayerSaved(it.playerId)
        }

        // Saved or Killed by Witch
        results.firstOrNull { it.actionBy == ActionByType.WITCH }?.let {
            when (it.action) {
                // A witch result with any other action is ignored.
                ActionType.KILLED -> killPlayerIfNotPsycho(it.playerId)
                ActionType.SAVED -> playersManager.onPlayerSaved(it.playerId)
                else -> {}
            }
        }

        // Angel is dead and was the bad guys' victim
        val angelDeadButKilledSomeoneCase =
            playersManager.angelIfExist?.let { it.isDead && killedPlayerId.isNotEmpty() && it.playerId == killedPlayerId }
                ?: false

        if (angelDeadButKilledSomeoneCase) {
            roundsManager.onAngelKilled()
        }
    }

    private fun handleMafiaKilledNobodyEvent(
        mafiaKilledNobodyEvent: MafiaKilledNobodyEvent
    ) {
        // Saved in every mode, after which the same split as night results applies.
        roundsManager.saveEvent(mafiaKilledNobodyEvent)
        if (gameModeratorType == ModeratedByType.AI) {
            listener?.onGoToSleep()
            roundsManager.onNightEnd()
        } else {
            onEveryoneWakeUp()
        }
    }

    private fun handleModeratorMafiaKilledNobodyEvent(
        moderatorMafiaKilledNobodyEvent: ModeratorMafiaKilledNobodyEvent,
    ) {
        roundsManager.onNightEnd()
        if (checkIsUserModerator()) {
            moderatorFlowManager.onBadGuysNobodyKilled()
        } else {
            listener?.onEveryoneTurn()
        }
    }

    private fun handleWerewolfKilledNobodyEvent(
        werewolfKilledNobodyEvent: WerewolfKilledNobodyEvent
    ) {
        // With an AI moderator, once the angel was killed, the event is dropped before it is
        // saved.
        if (isAngelKilled && gameModeratorType == ModeratedByType.AI) return

        roundsManager.saveEvent(werewolfKilledNobodyEvent)
        if (gameModeratorType == ModeratedByType.AI) {
            listener?.onGoToSleep()
            roundsManager.onNightEnd()
        } else {
            onEveryoneWakeUp()
        }
    }

    private fun handleModeratorWerewolfKilledNobodyEvent(
        moderatorWerewolfKilledNobodyEvent: ModeratorWerewolfKilledNobodyEvent,
    ) {
        // The moderator version only ends the night and hands the step on; it is not saved.
        roundsManager.onNightEnd()
        if (checkIsUserModerator()) {
            moderatorFlowManager.onBadGuysNobodyKilled()
        } else {
            listener?.onEveryoneTurn()
        }
    }

    private fun killPlayerIfNotPsycho(playerId: String) {
        // An unknown id has a null role, which is not PSYCHO, so onPlayerDied is still called.
        // Only a known Psycho survives night and day kills.
        val player = playersManager.getPlayerById(playerId)
        if (player?.role != RoleType.PSYCHO) {
            playersManager.onPlayerDied(playerId)
        } else {
            logMessage("Try to kill player but alis... it was Psycho!")
        }
    }

    private val psychoReason: PsychoTurnReasonType
        get() = if (roundsManager.isPsychoKilledAtNight) PsychoTurnReasonType.PSYCHO_KILLED_AT_NIGHT
        else PsychoTurnReasonType.PSYCHO_KILLED_BY_VILLAGERS

    private val villagersDiscussionReason: DiscussionReasonType
        get() = if (roundsManager.isExorcismPerformed) DiscussionReasonType.PRIEST_PERFORMED_EXORCISM
        else if (roundsManager.nightResults == null) DiscussionReasonType.BAD_GUYS_NOBODY_KILLED
        else DiscussionReasonType.MURDERED_NIGHT

    private fun handlePsychoTurnEvent(psychoTurnEvent: PsychoTurnEvent) {
        // Gated on the rounds manager expecting a Psycho turn. Only the moderator advances from
        // the third callback; others wait for the result.
        roundsManager.saveEventWhen(
            event = psychoTurnEvent,
            condition = { roundsManager.isPsychoTurnExpected() },
            first = {
                currentUserTurn = false
            },
            third = {
                if (checkIsUserModerator()) {
                    currentUserTurn = false
                    onNextTurn()
                }
            },
        )
    }

    private fun handlePsychoResultEvent(psychoResultEvent: PsychoResultEvent) {
        // The Psycho is marked dead before the results are read, whether it killed someone or not.
        playersManager.onPsychoDied()

        // The last result names the victim. With results a and b, b is killed. An empty list or id
        // is treated as the Psycho quitting.
        val playerId = psychoResultEvent.results.lastOrNull()?.playerId ?: ""
        if (playerId == "") {
            handlePsychoQuitGame()
        } else {
            roundsManager.saveEvent(psychoResultEvent)
            playersManager.onPlayerDied(playerId)

            val psychoMurdered = RuthlesslyPsychoMurdered(murderedId = playerId)
            if (checkIsUserModerator()) {
                moderatorFlowManager.onPsychoResult(psychoMurdered)
            } else {
                listener?.onPsychoResult(psychoMurdered)
            }
        }
    }

    private fun handlePsychoQuitGame() {
        // The close-out runs only when the day had a result; otherwise the quit changes nothing
        // here.
        if (roundsManager.dayResults == null) return
        handlePsychoLeaveGameOnTheEndOfTheDay()
    }

    /**
     * Ends the day early: the sleep screen with roles hidden for non-moderators, night turns
     * allowed, votes cleared and a new round started. The moderator is then told a new night
     * began.
     */
    private fun handlePsychoLeaveGameOnTheEndOfTheDay() {
        logMessage("Psycho leave game on the end of the day.")

        currentUserTurn = false

        if (!checkIsUserModerator()) {
            listener?.onEveryoneSleep(needToHideRoles = true, currentMorningItem = true)
        }
        roundsManager.onNightCharacterTurnAllowed()

        playersManager.resetVotingData()
        roundsManager.startNewRound()

        if (checkIsUserModerator()) {
            moderatorFlowManager.onNewNight()
        }
    }

    private fun handleVillagersDiscussionEvent(
        villagersDiscussionEvent: VillagersDiscussionEvent,
        notifyModerator: Boolean = false
    ) {
        roundsManager.saveEventWhen(
            event = villagersDiscussionEvent,
            condition = { roundsManager.isVillagersDiscussionExpected },
            first = {
                if (isPsychoKilled) {
                    playersManager.onPsychoLeaveAfterVoting()
                }
            },
            second = {
                currentUserTurn = !isUserDead
            },
            third = {
                roundsManager.onNightCharacterTurnNotAllowed()
                playersManager.resetVotingData()
                roundsManager.onDayNightResultWatchedButNeedToWatchAgain()
                if (checkIsUserModerator()) {
                    if (notifyModerator) {
                        GlobalScope.launch {
                            delay(1000)
                            logMessage("Psycho leave before discussion, notify Moderator player.")
                            onNextTurn()
                        }
                    }
                } else if (notifyModerator) {
                    listener?.onEveryoneTurn(markNightCharactersAsSleep = true)
                }
            }
        )
    }

    private fun handleReadyToVoteEvent(readyToVoteEvent: ReadyToVoteEvent) {
        // With a human moderator this only logs and, when it is not morning, clears
        // currentUserTurn. Saving and voting below run in every mode.
        ifHumanModerator {
            if (roundsManager.isMorning) {
                logMessage("Moderator fire up ready_to_vote event. This was ignored.")
            } else {
                logMessage("Moderator fire up ready_to_vote event while night flow in progress.")

                currentUserTurn = false
            }
        }

        roundsManager.saveEvent(readyToVoteEvent)
        if (checkIsUserModerator()) {
            moderatorFlowManager.onVote()
        } else if (!isUserDead) {
            listener?.onStartVoting()
        }
    }

    private fun handleReVoteEvent(reVoteEvent: ReVoteEvent) {
        // Without a stored tie, both ids are empty strings.
        val (firstPlayerId, secondPlayerId) = roundsManager.tiedVotesTarget ?: Pair("", "")
        if (checkIsUserModerator()) {
            moderatorFlowManager.onReVote()
        } else if (!isUserDead) {
            listener?.onStartReVoting(firstPlayerId, secondPlayerId)
        }
    }

    private fun handleVoteInfoEvent(voteInfoEvent: VoteInfoEvent) {
        roundsManager.saveEvent(voteInfoEvent)
        // Every vote is recorded, but the listener hears only about alive voters known to the
        // players manager.
        playersManager.onPlayerVoted(
            playerId = voteInfoEvent.voterId,
            targetId = voteInfoEvent.targetId
        )

        playersManager.getAlivePlayerById(voteInfoEvent.voterId)?.let {
            listener?.onPlayerVoted(it, voteInfoEvent.targetId)
        }

        // With a human moderator, each vote also asks the flow manager to confirm; the local user
        // must be the moderator.
        ifHumanModerator {
            if (checkIsUserModerator()) {
                moderatorFlowManager.onVillagerConfirmVote()
            }
        }
    }

    private fun handleTiedVotesEvent(tiedVotesEvent: TiedVotesEvent) {
        roundsManager.saveEventWhen(
            event = tiedVotesEvent,
            condition = { playersManager.playersWhoNotVoted.isEmpty() },
            first = {
                if (isPsychoKilled) {
                    playersManager.onPsychoLeaveAfterVoting()
                }
            },
            third = {
                currentUserTurn = !isUserDead
                roundsManager.onTiedVotesRequested()
                if (gameModeratorType == ModeratedByType.AI) listener?.onDiscussionResult(false) else onNextTurn()
            }
        )
    }

    private fun handleModeratorTiedVotesEvent(moderatorTiedVotesEvent: ModeratorTiedVotesEvent) {
        // An unknown id gives an empty name to the moderator.
        val playerOneName = playersManager.getPlayerById(moderatorTiedVotesEvent.firstPlayerId)
            ?.playerName ?: ""
        val playerTwoName = playersManager.getPlayerById(moderatorTiedVotesEvent.secondPlayerId)
            ?.playerName ?: ""

        if (checkIsUserModerator()) {
            moderatorFlowManager.onTiedVotesRequire(playerOneName, playerTwoName)
        } else {
            listener?.onDiscussionResult(roundsManager.isTiedVotesRequested)
        }
    }

    private fun handleVillagersKilledNobodyEvent(villagersKilledNobodyEvent: VillagersKilledNobodyEvent) {
        // Same gate as ties: everyone must have voted.
        roundsManager.saveEventWhen(
            event = villagersKilledNobodyEvent,
            condition = { playersManager.playersWhoNotVoted.isEmpty() },
            first = {
                if (isPsychoKilled) {
                    playersManager.onPsychoLeaveAfterVoting()
                }
            },
            third = {
                currentUserTurn = !isUserDead
                roundsManager.onNightCharacterTurnNotAllowed()
                if (gameModeratorType == ModeratedByType.AI) {
                    listener?.onDiscussionResult(roundsManager.isTiedVotesRequested)
                } else onNextTurn()
            }
        )
    }

    private fun handleModeratorVillagersKilledNobodyEvent(
        moderatorVillagersKilledNobodyEvent: ModeratorVillagersKilledNobodyEvent
    ) {
        if (checkIsUserModerator()) {
            moderatorFlowManager.onVillagersNobodyKilled()
        } else {
            listener?.onDiscussionResult(roundsManager.isTiedVotesRequested)
        }
    }

    private fun handleDayResultEvent(dayResultEvent: DayResultEvent) {
        // Accepted only after everyone voted. Deaths are applied before the result is shown or the
        // step advances.
        roundsManager.saveEventWhen(
            event = dayResultEvent,
            condition = { playersManager.playersWhoNotVoted.isEmpty() },
            first = {
                currentUserTurn = !isUserDead
            },
            third = {
                roundsManager.onNightCharacterTurnNotAllowed()
                handleDayResults(dayResultEvent.results)
                roundsManager.onDayNightResultWatchedButNeedToWatchAgain()
                if (gameModeratorType == ModeratedByType.AI) {
                    listener?.onDiscussionResult(roundsManager.isTiedVotesRequested)
                } else onNextTurn()
            }
        )
    }

    private fun handleDayResults(results: List<DayNightResult>) {
        // Every KILLED entry is applied, not just the first. Entries with any other action are
        // ignored, and a Psycho victim survives.
        val victims = results.filter { it.action == ActionType.KILLED }
        victims.forEach {
            killPlayerIfNotPsycho(it.playerId)
        }
    }

    private fun handleModeratorDayResultEvent(moderatorDayResultEvent: ModeratorDayResultEvent) {
        roundsManager.saveEvent(moderatorDayResultEvent)

        // Only the first villager result is used. With none, the event is saved and nothing else
        // happens.
        moderatorDayResultEvent.results.firstOrNull { it.actionBy == ActionByType.VILLAGER }
            ?.let {
                val murderedPlayer = GentlyMurdered(it.playerId)

                if (checkIsUserModerator()) {
                    moderatorFlowManager.onDayResult(murderedPlayer)
                } else {
                    listener?.onDiscussionResult(roundsManager.isTiedVotesRequested)

                    // Normal user handles the day results and saves them as a DayResult event.
                    handleDayResults(moderatorDayResultEvent.results)
                    roundsManager.saveEvent(DayResultEvent(moderatorDayResultEvent.results))
                }
            }
    }

    private fun handleVillagersWinEvent(villagersWinEvent: VillagersWinEvent) {
        // Win events are only saved; the screen comes from the next step or result check that
        // reads the winner.
        roundsManager.saveEvent(villagersWinEvent)
    }

    private fun handleMafiaWinEvent(mafiaWinEvent: MafiaWinEvent) {
        roundsManager.saveEvent(mafiaWinEvent)
    }

    private fun handleWerewolfWinEvent(werewolfWinEvent: WerewolfWinEvent) {
        roundsManager.saveEvent(werewolfWinEvent)
    }

    private fun handleFoolWinEvent(foolWinEvent: FoolWinEvent) {
        roundsManager.saveEvent(foolWinEvent)
    }

    /**
     * Win handling waits one second for the voting result. The win is saved and the moderator is
     * told the winner; while villagers are still voting the win is shown without a day result.
     */
    private fun handleModeratorVillagersWinEvent(moderatorVillagersWinEvent: ModeratorVillagersWinEvent) {
        waitForVotingResultAndExecute {
            roundsManager.saveEvent(moderatorVillagersWinEvent)
            moderatorFlowManager.onWinnerIsObvious()
            if (!it) handleGameWinDuringVoting()
        }
    }

    private fun handleModeratorMafiaWinEvent(moderatorMafiaWinEvent: ModeratorMafiaWinEvent) {
        waitForVotingResultAndExecute {
            roundsManager.saveEvent(moderatorMafiaWinEvent)
            moderatorFlowManager.onWinnerIsObvious()
            if (!it) handleGameWinDuringVoting()
        }
    }

    private fun handleModeratorWerewolfWinEvent(moderatorWerewolfWinEvent: ModeratorWerewolfWinEvent) {
        waitForVotingResultAndExecute {
            roundsManager.saveEvent(moderatorWerewolfWinEvent)
            moderatorFlowManager.onWinnerIsObvious()
            if (!it) handleGameWinDuringVoting()
        }
    }

    private fun handleModeratorFoolWinEvent(moderatorFoolWinEvent: ModeratorFoolWinEvent) {
        waitForVotingResultAndExecute {
            roundsManager.saveEvent(moderatorFoolWinEvent)
            moderatorFlowManager.onWinnerIsObvious()
            if (!it) handleGameWinDuringVoting()
        }
    }

    /**
     * The quit is recorded before the exorcism and Psycho checks, so both see the player as quit.
     * The listener calls and the checks only run for a known player. During play a quitting
     * moderator ends the game, a quitting Psycho is reported once its turn is over, and otherwise
     * an obvious winner wins; before play a quit ends the game.
     */
    private fun handlePlayerQuitFromGameEvent(playerQuitFromGameEvent: PlayerQuitFromGameEvent) {
        playersManager.onPlayerQuit(playerQuitFromGameEvent.playerId)
        withPlayer(playerQuitFromGameEvent.playerId) { player ->
            if (roundsManager.isGamePlaying) {
                when (player.role) {
                    RoleType.MODERATOR -> listener?.onGameEnded(player)
                    RoleType.PSYCHO -> waitForPsychoResultAndExecute { isDone ->
                        listener?.onPlayerQuitFromGame(player)
                        if (!isDone) onResultWatched(WatchedResultType.PSYCHO_RESULT)
                    }
                    else -> if (isGameWinnerObviousAfterSomeoneQuit) {
                        if (!roundsManager.isGameWinResultWatched) {
                            listener?.onGameWin(roundsManager.gameWinnerObvious)
                        }
                    } else {
                        // Waits one second so a win event can arrive; then it shows the win, or
                        // otherwise the quit.
                        waitForEventAndExecute {
                            if (isGameWin) onGameWin() else listener?.onPlayerQuitFromGame(player)
                        }
                    }
                }
            } else if (isGameStarting || roundsManager.isGameReady) {
                listener?.onGameEnded(player)
            }

            // Both run for every known quitting player, in any game state, after the quit handling
            // above.
            handleIfExorcismNow()
            handleIfPsychoDecideNow()
        }
    }

    /**
     * An unknown id is ignored entirely, and the manager is not told about the disconnect. Only
     * alive players who have not quit count, while the game is playing and its win is not watched.
     */
    private fun handlePlayerDisconnectedEvent(playerDisconnectedEvent: PlayerDisconnectedEvent) {
        withPlayer(playerDisconnectedEvent.playerId) {
            // Dead, quit or unknown players and disconnects after the win was watched change
            // nothing.
            if (isGamePlaying && !it.isDead && !it.isQuit && !roundsManager.isGameWinResultWatched) {
                playersManager.onPlayerDisconnected(playerDisconnectedEvent.playerId)
                listener?.onPlayerDisconnected(it)

                checkIsGamePaused()
            }
        }
    }

    private fun withPlayer(playerId: String, block: (Player) -> Unit) {
        // Unknown ids skip the block silently.
        playersManager.getPlayerById(playerId)?.let { block(it) }
    }

    private fun handlePlayerConnectedEvent(playerConnectedEvent: PlayerConnectedEvent) {
        // The connection is recorded in any game state, but screens change only while playing.
        // Resume happens once no alive player is disconnected; otherwise this player is shown as
        // reconnected.
        playersManager.onPlayerConnected(playerConnectedEvent.playerId)

        if (isGamePlaying) {
            if (playersManager.aliveDisconnectedPlayers.isEmpty()) {
                listener?.onGameResume()
            } else {
                playersManager.getConnectedPlayerById(playerConnectedEvent.playerId)?.let {
                    listener?.onPlayerConnected(it)
                }
            }
        }
    }

    private fun handleActivePlayersEvent(activePlayersChangedEvent: ActivePlayersChangedEvent) {
        // The connected list is updated first. While playing, the pause state is checked again.
        // Before the game is ready, the joined list is compared about a second later, through a
        // nested launch.
        playersManager.onConnectedPlayersChanged(activePlayersChangedEvent.playerIds)

        when {
            isGamePlaying -> checkIsGamePaused()
            !isGameReady -> {
                GlobalScope.launch {
                    waitForEventAndExecute {
                        checkIsJoinedPlayersListUpToDate(activePlayersChangedEvent.playerIds)
                    }
                }
            }
        }
    }

    private fun handlePlayerJoinedToGameEvent(playerJoinedToGameEvent: PlayerJoinedToGameEvent) {
        // Added before the start check, so the joining player counts toward the exact size.
        playersManager.addPlayer(playerJoinedToGameEvent.getPlayer())
        listener?.onPlayerJoinToGame(playerJoinedToGameEvent.getPlayer())

        startGameIfEnoughPlayers()
    }

    private fun handlePlayerLeaveFromGameEvent(playerLeaveFromGameEvent: PlayerLeaveFromGameEvent) {
        // Removed locally; the listener receives the player the event carries.
        playersManager.onPlayerHasLeft(playerLeaveFromGameEvent.playerId)
        listener?.onPlayerLeaveFromGame(playerLeaveFromGameEvent.getPlayer())
    }

    private fun handleRoleSelectedEvent(roleSelectedEvent: RoleSelectedEvent) {
        // Saved before the check, so the rounds manager can count this selection when deciding on
        // distribution.
        roundsManager.saveEvent(roleSelectedEvent)

        if (isDistributeRolesAvailable()) {
            listener?.onDistributeRoles(gameId, gameCode)
        }
    }

    private fun handleGameReadyEvent(gameReadyEvent: GameReadyEvent) {
        // Clears the starting flag, so a later quit is no longer handled as a quit while starting.
        gameStarting = false

        roundsManager.saveEvent(gameReadyEvent)
        listener?.onGameReady()
    }

    private fun handlePlayerRevealEvent(playerRevealEvent: PlayerRevealEvent) {
        // The reveal is recorded and shown before the event is saved. The game starts when the
        // saved count reaches the player total, for example on the sixth reveal of six.
        playersManager.onPlayerRevealRole(playerRevealEvent.playerId, playerRevealEvent.role)
        playersManager.getPlayerById(playerRevealEvent.playerId)?.let {
            listener?.onPlayerReveal(it)
        }

        roundsManager.saveEvent(playerRevealEvent)
        if (isPlayersRevealRoles) {
            listener?.onGameStart(isUserModerator = checkIsUserModerator())
            // The first round begins only after the start screen was requested.
            roundsManager.startNewRound()
        }
    }
    //endregion

    //region Accessors
    val gamePlayers: List<Player>
        get() = playersManager.gamePlayers

    /**
     * Zero without a game; startGameIfEnoughPlayers compares against this.
     */
    val gamePlayersSize: Int
        get() = game?.numberOfPlayers ?: 0

    fun getPlayerById(playerId: String): Player? {
        return playersManager.getPlayerById(playerId)
    }

    fun getVoteCountForPlayer(playerId: String): Int {
        // The number of voters targeting this player; an unknown player gives 0.
        return playersManager.getPlayerById(playerId)?.votingTargetForPlayers?.size ?: 0
    }

    fun getWrappedVoteResult(): List<VoteWrapped> {
        // One entry per vote target, with the names of its voters; an unknown voter gives an empty
        // name.
        return playersManager.votingTargetPlayers.map { targetPlayer ->
            val targetForPlayers = targetPlayer.votingTargetForPlayers.map {
                playersManager.getPlayerById(it)?.playerName.orEmpty()
            }

            VoteWrapped(targetPlayer.playerName.orEmpty(),
                        targetPlayer.photoUrl.orEmpty(),
                        targetForPlayers)
        }
    }

    val gameWinner: GameWinnerType
        get() = roundsManager.gameWinner

    val isGameReady: Boolean
        get() = roundsManager.isGameReady

    val isGameStarting: Boolean
        get() = gameStarting

    /**
     * Null without a game; every `== AI` check then fails, so the human-moderator branches run.
     */
    val gameModeratorType: ModeratedByType?
        get() = game?.moderatedByType

    val isHidePlayerIdentity: Boolean
        get() = game?.isHidePlayerIdentity == true

    val badBuyCoordinationOn: Boolean
        get() = game?.isBadGuyCoordination == true

    val isGameStarted: Boolean
        get() = roundsManager.isGameStarted

    val isGamePlaying: Boolean
        get() = roundsManager.isGamePlaying

    val isUserVoting: Boolean
        get() = checkIsUserVotingNow()

    val isWitchHasKillPower: Boolean
        get() = roundsManager.isWitchHasKillPower

    val isUserDead: Boolean
        get() = playersManager.isUserDead

    val roundNo: Int
        get() = roundsManager.roundNo

    val isPsychoKilled: Boolean
        get() = roundsManager.isPsychoKilled

    val moderatorNextAction: ModeratorActionType
        get() = moderatorFlowManager.getModeratorAction()

    //region Mafia Accessors
    val isMafiasSkipTurn: Boolean
        get() = roundsManager.isMafiasSkipTurn

    /**
     * Mafia games read the mafia counter; every other type reads the werewolf counter.
     */
    val badGuyTurnNo: Int
        get() = if (RealLifeApps.getCurrentGameType() == GameType.MAFIA) roundsManager.mafiaTurnNo
        else roundsManager.werewolfTurnNo

    /**
     * Counts every mafia player listed, alive or not, unlike aliveMafiaCount.
     */
    fun hasGameOnlyOneMafia(): Boolean = playersManager.mafiaPlayers.size == 1

    val aliveMafiaCount: Int
        get() = playersManager.aliveMafiaPlayers.size

    val isBadGuyRecognize: Boolean
        get() = (roundNo == 1) && !(badBuyCoordinationOn)
    //endregion

    //region Wolf Accessors
    val isWerewolvesSkipTurn: Boolean
        get() = roundsManager.isWerewolvesSkipTurn

    val aliveWolfCount: Int
        get() = playersManager.aliveWolfPlayers.size

    /**
     * Counts every wolf player listed, alive or not, unlike aliveWolfCount.
     */
    fun hasGameOnlyOneWolf(): Boolean = playersManager.wolfPlayers.size == 1
    //endregion

    //region Angel Accessors
    val isAngelKilled: Boolean
        get() = roundsManager.isAngelWasKilled
    //endregion

    //region Psycho Accessors
    val psychoPlayerIfExist: Player?
        get() = playersManager.psychoIfExist

    val isPsychoQuitFromGame: Boolean
        get() = psychoPlayerIfExist?.isQuit == true
    //endregion

    //region User Accessors
    val isCurrentUserTurn: Boolean
        get() = currentUserTurn

    val isNight: Boolean
        get() = roundsManager.isNight

    val isEveryoneSleep: Boolean
        get() = roundsManager.isEveryoneSleep

    val isGameWin: Boolean
        get() = roundsManager.isGameWin

    val isGameWinnerObviousAfterSomeoneQuit: Boolean
        get() {
            // True when no alive player who has not quit holds any of the four bad-guy roles, for
            // example after the last wolf quits.
            return playersManager.alivePlayersExceptQuitPlayers.filter { player ->
                player.role == RoleType.SUPERWOLF
                        || player.role == RoleType.WOLF
                        || player.role == RoleType.GODFATHER
                        || player.role == RoleType.MAFIA
            }.isEmpty()
        }

    val alivePlayers: List<Player>
        get() = playersManager.alivePlayers

    /**
     * One entry per game player; a missing photo gives an empty string.
     */
    val avatarsOfPlayers: List<String>
        get() = playersManager.gamePlayers.map { it.photoUrl.orEmpty() }

    val currentGame: Game?
        get() = game

    //endregion

    val playersWhoHasNotVoted: List<Player>
        get() = playersManager.playersWhoNotVoted

    val userId: String
        get() = JsonParser().fromJson(AppPreferences.preferences.getString("user", ""), User::class.java)?.id.orEmpty()

    val userName: String
        get() = playersManager.userPlayer?.playerName.orEmpty()

    val userPhoto: String
        get() = playersManager.userPlayer?.photoUrl.orEmpty()

    val userRole: RoleType?
        get() = playersManager.userPlayer?.role

    /**
     * Zero when the local user has no player entry.
     */
    val userSerialNo: Int
        get() = playersManager.userPlayer?.serialNo ?: 0

    val gameId: String
        get() = game?.id.orEmpty()

    val gameCode: String
        get() = game?.gameCode.orEmpty()

    // The same state in the function form some callers use.
    @JvmName("gameCodeValue") fun getGameCode(): String = gameCode
    /**
     * Each JvmName gives the function a JVM name that does not clash with the getter of the
     * property of the same name.
     */
    @JvmName("userRoleValue") fun getUserRole(): RoleType? = userRole
    @JvmName("gameWinnerValue") fun getGameWinner(): GameWinnerType = gameWinner
    @JvmName("alivePlayersList") fun getAlivePlayers(): List<Player> = alivePlayers
    @JvmName("avatarsOfPlayersList") fun getAvatarsOfPlayers(): List<String> = avatarsOfPlayers
    @JvmName("playersWhoHasNotVotedList") fun getPlayersWhoHasNotVoted(): List<Player> = playersWhoHasNotVoted
    val wrappedVoteResult: List<VoteWrapped>
        /**
         * The same list as getWrappedVoteResult, under a renamed getter.
         */
        @JvmName("wrappedVoteResultList") get() = getWrappedVoteResult()
    /**
     * Reads and writes the same listener field that setGameEventListener sets and stopEngine
     * clears.
     */
    var gameEventListener: GameEventListener?
        get() = listener
        @JvmName("updateGameEventListener") set(value) { listener = value }
    //endregion
}
