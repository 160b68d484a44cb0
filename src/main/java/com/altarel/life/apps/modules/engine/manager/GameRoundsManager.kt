/*
 * Tracks a game's progress as a list of rounds, each holding an ordered list of events, and
 * answers phase questions (is it night, are villagers voting, whose turn is it) by scanning the
 * last round's events, or round 0's events for setup. Most queries read lastRoundEvents, a copy of
 * the last round's events taken at call time. New events are appended by saveEvent, or later by
 * saveEventWhen. Boolean flags with private setters record flow and screen progress that events do
 * not capture; the on... methods set them and clear resets them. init must add round 0 before any
 * event can be stored, and each startNewRound call adds the next round.
 */
package com.altarel.life.apps.modules.engine.manager

import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.round.Round
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.ActionByType
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.AllMafiaTurnEvent
import com.altarel.life.apps.modules.engine.AllWerewolfTurnEvent
import com.altarel.life.apps.modules.engine.DayResultEvent
import com.altarel.life.apps.modules.engine.DetectiveTurnEvent
import com.altarel.life.apps.modules.engine.DoctorTurnEvent
import com.altarel.life.apps.modules.engine.FoolWinEvent
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.GameEvent
import com.altarel.life.apps.modules.engine.GameReadyEvent
import com.altarel.life.apps.modules.engine.GameWinEvent
import com.altarel.life.apps.modules.engine.MafiaKilledNobodyEvent
import com.altarel.life.apps.modules.engine.MafiaTurnEvent
import com.altarel.life.apps.modules.engine.MafiaWinEvent
import com.altarel.life.apps.modules.engine.ModeratorDayResultEvent
import com.altarel.life.apps.modules.engine.ModeratorFoolWinEvent
import com.altarel.life.apps.modules.engine.ModeratorMafiaWinEvent
import com.altarel.life.apps.modules.engine.ModeratorVillagersWinEvent
import com.altarel.life.apps.modules.engine.ModeratorWerewolfWinEvent
import com.altarel.life.apps.modules.engine.NightResultEvent
import com.altarel.life.apps.modules.engine.PlayerRevealEvent
import com.altarel.life.apps.modules.engine.PriestResultsEvent
import com.altarel.life.apps.modules.engine.PriestTurnEvent
import com.altarel.life.apps.modules.engine.PsychoResultEvent
import com.altarel.life.apps.modules.engine.PsychoTurnEvent
import com.altarel.life.apps.modules.engine.ReadyToVoteEvent
import com.altarel.life.apps.modules.engine.RoleSelectedEvent
import com.altarel.life.apps.modules.engine.SeerTurnEvent
import com.altarel.life.apps.modules.engine.TiedVotesEvent
import com.altarel.life.apps.modules.engine.VillagersDiscussionEvent
import com.altarel.life.apps.modules.engine.VillagersKilledNobodyEvent
import com.altarel.life.apps.modules.engine.VillagersWinEvent
import com.altarel.life.apps.modules.engine.VoteInfoEvent
import com.altarel.life.apps.modules.engine.WerewolfKilledNobodyEvent
import com.altarel.life.apps.modules.engine.WerewolfTurnEvent
import com.altarel.life.apps.modules.engine.WerewolfWinEvent
import com.altarel.life.apps.modules.engine.WitchTurnEvent
import extensions.hasAny
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.game.night.NightOutcomeResolver

/**
 * The list is held by reference and changed in place by init, startNewRound, saveEvent and clear,
 * so any other holder of the same list sees those changes.
 */
class GameRoundsManager(private val rounds: MutableList<Round>) {

    /**
     * Set by onTiedVotesRequested and cleared again by onDayEnd and clear.
     */
    var isTiedVotesRequested = false
        private set
    var isMorning = false
        private set
    /**
     * Starts true, so the day counts as ended until onEveryoneWakeUp runs; clear restores true.
     */
    var isDayEnd = true
        private set
    var isPriestThrowHollyWater = false
        private set
    var isAngelResultWatched = false
        private set
    var isDayNightResultWatched = false
        private set
    var isGameWinResultWatched = false
        private set
    /**
     * Only isWolfTurnExpected reads this flag; isMafiaTurnExpected ignores it.
     */
    var isNightCharacterTurnAllowed = true
        private set

    /**
     * While true, isWerewolvesSkipTurn reports true; onAngelNightEnded and clear reset it.
     */
    private var isSkipNightFlow = false

    /**
     * Parent of every coroutine launched by saveEventWhen. As a SupervisorJob, one failing child
     * does not cancel the others, and clear cancels all children that are still waiting.
     */
    private val pendingSaveJobs = SupervisorJob()

    /**
     * Round number in which the Angel was killed, -1 if not killed
     */
    private var angelKilledRoundNo = -1

    /**
     * -1 before init, 0 once round 0 exists, then one higher for each startNewRound call.
     */
    val roundNo get() = rounds.size - 1

    /**
     * -1 unless the last event is a MafiaTurnEvent. It is 0 when that event lists several players,
     * otherwise the count of MafiaTurnEvents in the round; for example, a third single-player
     * mafia turn gives 3. werewolfTurnNo follows the same rule for WerewolfTurnEvent.
     */
    val mafiaTurnNo
        get() = mafiaTurnNoIfCoordinationOn

    val werewolfTurnNo
        get() = werewolfTurnNoIfCoordinationOn

    /**
     * Empty string when the last event is not a MafiaTurnEvent or lists no player.
     */
    val mafiaTurnPlayerId
        get() = mafiaTurnPlayerIdIfExist.orEmpty()

    val werewolfTurnPlayerId
        get() = werewolfTurnPlayerIdIfExist.orEmpty()

    /**
     * Takes the first DayResultEvent of the last round and wraps the player of its first
     * VILLAGER-made result in GentlyMurdered. It is null when there is no such event or no
     * villager result.
     */
    val dayResults: DayNightResultType?
        get() = lastDayResultEvent?.let { event ->
            event.results.run {
                firstOrNull {
                    it.actionBy == ActionByType.VILLAGER
                }?.playerId?.let { GentlyMurdered(it) }
            }
        }

    /**
     * Passes the results of the last round's first NightResultEvent to NightOutcomeResolver; null
     * when no night result has been saved.
     */
    val nightResults: DayNightResultType?
        get() = lastNightResultEvent?.let { event ->
            NightOutcomeResolver.resolveNightType(event.results)
        }

    val gameWinner
        get() = gameWinnerType

    /**
     * Returns VILLAGERS whatever events have been saved.
     */
    val gameWinnerObvious
        get() = gameWinnerTypeForObviousFinishedGame

    val playerRevealRoleCount
        get() = roleRevealEventCount

    /**
     * Text listing the flags, then the last round's events, newest first, one per line.
     */
    val roundState
        get() = StringBuilder().apply {
            append("round = ${roundNo}, ")
            append("night = ${isNight()}, ")
            append("morning = ${isMorning}, ")
            append("day end = ${isDayEnd}, ")
            append("Priest throw Holly Water = ${isPriestThrowHollyWater}, ")
            append("Angel killed = ${angelKilledRoundNo != -1}, on round $angelKilledRoundNo")
            append(" <events> ")
            appendLine()
            lastRoundEvents.asReversed().forEach {
                append("event: $it; ")
                appendLine()
            }
        }.toString()

    /**
     * Pairs the two player ids of the first TiedVotesEvent in the last round; null when there is
     * none.
     */
    val tiedVotesTarget
        get() = tiedVotesTargetsIfRequired

    val witchTurnDetails
        get() = witchTurnWrapped

    /**
     * Adds round 0, which holds the setup events that isGameReady and the role counters read.
     */
    fun init() {
        rounds += Round()
    }

    fun startNewRound() {
        rounds += Round()
    }

    /**
     * True when the last round holds no night-turn event (mafia, werewolf, detective, seer,
     * doctor, witch, all-mafia, all-werewolf) or exactly one; two or more give false.
     */
    fun isEveryoneSleep(): Boolean {
        return lastRoundEvents.filter {
            it is MafiaTurnEvent ||
                    it is WerewolfTurnEvent ||
                    it is DetectiveTurnEvent ||
                    it is SeerTurnEvent ||
                    it is DoctorTurnEvent || it is WitchTurnEvent
                    || it is AllWerewolfTurnEvent || it is AllMafiaTurnEvent
        }.size == 1 || lastRoundEvents.filter {
            it is MafiaTurnEvent ||
                    it is WerewolfTurnEvent ||
                    it is DetectiveTurnEvent ||
                    it is SeerTurnEvent ||
                    it is DoctorTurnEvent || it is WitchTurnEvent
                    || it is AllWerewolfTurnEvent || it is AllMafiaTurnEvent
        }.isEmpty()
    }

    fun onGameWinResultWatched() {
        isGameWinResultWatched = true
    }

    fun onAngelResultWatched() {
        isAngelResultWatched = true
    }

    fun onDayNightResultWatched() {
        isDayNightResultWatched = true
    }

    /**
     * Marks the day/night result as not watched, so it is shown again
     */
    fun onDayNightResultWatchedButNeedToWatchAgain() {
        isDayNightResultWatched = false
    }

    fun onTiedVotesRequested() {
        isTiedVotesRequested = true
    }

    /**
     * Also drops any tied-vote request, so the next day starts without one.
     */
    fun onDayEnd() {
        isDayEnd = true
        isTiedVotesRequested = false
    }

    /**
     * isVillagersDiscussionExpected reads isMorning to allow discussion right after the night.
     */
    fun onNightEnd() {
        isMorning = true
    }

    /**
     * Changes the latest WitchTurnEvent object itself, not the copied list, so the change persists
     * and isWitchCanSkipTurn stays false for the rest of the game.
     */
    fun onWitchSkippedTurn() {
        lastRoundEvents.filterIsInstance<WitchTurnEvent>().lastOrNull()?.isSkipAvailable = false
    }

    fun onEveryoneWakeUp() {
        isMorning = false
        isDayEnd = false
    }

    /**
     * Appends the game event to the last round
     */
    fun saveEvent(event: GameEvent) {
        // Nothing is stored if init has not added a round yet.
        rounds.lastOrNull()?.events?.add(event)
    }

    /**
     * The last added event or null
     */
    private fun getLastAddedEvent(): GameEvent? {
        return lastRoundEvents.lastOrNull()
    }

    /**
     * The Angel result is due when the last event is a night result or a discussion, the Angel
     * died in this round, and the result has not been watched.
     */
    fun isAngelTurn(): Boolean {
        return (getLastAddedEvent() is NightResultEvent || getLastAddedEvent() is VillagersDiscussionEvent)
                && angelKilledRoundNo == roundNo
                && !isAngelResultWatched
    }

    fun isGameWin(): Boolean {
        return lastRoundEvents.hasAny {
            it is GameWinEvent
        }
    }

    /**
     * A round counts as night until it holds a night result, a werewolves-killed-nobody event or a
     * discussion; an empty round counts as night.
     */
    fun isNight(): Boolean {
        val containsDayEvents = lastRoundEvents.hasAny {
            it is NightResultEvent ||
                    it is WerewolfKilledNobodyEvent ||
                    it is VillagersDiscussionEvent
        }
        return containsDayEvents.not()
    }

    fun isAngelWasKilled(): Boolean {
        // True only in the round after the kill: if the kill was recorded in round 2, this holds
        // while roundNo is 3. A kill recorded in round 0 never counts.
        return angelKilledRoundNo == roundNo - 1 && angelKilledRoundNo != 0
    }

    fun isPsychoKilledByVillagers(): Boolean {
        // False when the last round has no DayResultEvent.
        return lastDayResultEvent?.results?.hasAny { checkIsPsycho(it.playerId) } == true
    }

    fun isPsychoKilledAtNight(): Boolean {
        // Keeps only the night results about Psycho players. A witch kill always counts. Any other
        // kill counts only if no save appears: KILLED plus SAVED gives false, but adding a WITCH
        // kill makes it true.
        val events = lastNightResultEvent?.results?.filter { checkIsPsycho(it.playerId) } ?: return false
        return events.any { it.action == ActionType.KILLED && it.actionBy == ActionByType.WITCH } ||
                (events.any { it.action == ActionType.KILLED } && events.none { it.action == ActionType.SAVED })
    }

    fun isPsychoKilled(): Boolean {
        return isPsychoKilledAtNight() || isPsychoKilledByVillagers()
    }

    fun isGamePlaying(): Boolean {
        return isGameStarted() && !isGameWin()
    }

    /**
     * Voting has begun once any discussion, ready, tie or vote-info event exists. It ends once a
     * day result is saved, and pauses while a Priest or Psycho turn is the last event.
     */
    fun isVillagersVoting(): Boolean {
        return lastRoundEvents.filter {
            it is VillagersDiscussionEvent ||
                    it is ReadyToVoteEvent ||
                    it is TiedVotesEvent ||
                    it is VoteInfoEvent
        }.isNotEmpty() &&
                lastRoundEvents.filter {
                    it is DayResultEvent ||
                            it is ModeratorDayResultEvent
                }.isEmpty() &&
                isExorcismNow().not() && isPsychoDeciding().not()
    }

    fun isVillagersNobodyKilled(): Boolean {
        return lastRoundEvents.hasAny {
            it is VillagersKilledNobodyEvent
        }
    }

    fun isMafiaTurn(): Boolean {
        return (getLastAddedEvent() as? MafiaTurnEvent)?.playerId?.size == 1
    }

    fun isVillagersTurn(): Boolean {
        // && binds tighter than ||, so the game-win check applies only to the PriestResultsEvent
        // case.
        return getLastAddedEvent() is VillagersDiscussionEvent ||
                getLastAddedEvent() is PriestResultsEvent && isGameWin().not()
    }

    /**
     * True for a group turn: a MafiaTurnEvent naming several players or an AllMafiaTurnEvent.
     * isMafiaTurn covers the single-player case.
     */
    fun isMafiasTurn(): Boolean {
        val lastAddedEvent = getLastAddedEvent()
        return if (lastAddedEvent is MafiaTurnEvent) lastAddedEvent.playerId.size > 1
        else lastAddedEvent is AllMafiaTurnEvent
    }

    fun isWolfTurnExpected(): Boolean {
        return isNight() && isGameStarted() && isNightCharacterTurnAllowed
    }

    fun isMafiaTurnExpected(): Boolean {
        return isNight() && isGameStarted()
    }

    fun isWerewolvesTurn(): Boolean {
        val lastAddedEvent = getLastAddedEvent()
        return if (lastAddedEvent is WerewolfTurnEvent) lastAddedEvent.playerId.size > 1
        else lastAddedEvent is AllWerewolfTurnEvent
    }

    fun isWerewolfTurn(): Boolean {
        return (getLastAddedEvent() as? WerewolfTurnEvent)?.playerId?.size == 1
    }

    fun isMafiasSkipTurn(): Boolean {
        return lastRoundEvents.hasAny {
            it is AllMafiaTurnEvent
        }
    }

    /**
     * Also true in the round after the Angel's death and while the night flow is skipped.
     */
    fun isWerewolvesSkipTurn(): Boolean {
        return lastRoundEvents.hasAny {
            it is AllWerewolfTurnEvent
        } ||
                isAngelWasKilled() ||
                isSkipNightFlow
    }

    fun isVillagersDiscussionExpected(): Boolean {
        // In the morning, any night outcome, any all-skip event, or the Angel's death in the round
        // before is enough.
        var isAnyNightEventOccur = lastRoundEvents.hasAny {
            it is NightResultEvent ||
                    it is WerewolfKilledNobodyEvent ||
                    it is AllWerewolfTurnEvent ||
                    it is AllMafiaTurnEvent ||
                    it is MafiaKilledNobodyEvent
        }
        val isAngelKilled = isAngelWasKilled()
        if (isMorning && (isAnyNightEventOccur || isAngelKilled)) {
            return true
        }
        // Otherwise the last event decides. A Priest turn needs the Priest to have quit or be
        // absent, a Psycho result needs no day result yet, and night outcomes need a non-AI
        // moderator.
        return when (getLastAddedEvent()) {
            is PriestTurnEvent -> isPriestQuit()
            is PriestResultsEvent -> true
            is PsychoResultEvent ->
                if (lastDayResultEvent == null) true else false
            is PsychoTurnEvent -> GameEngine.isPsychoQuitFromGame
            is NightResultEvent, is WerewolfKilledNobodyEvent, is MafiaKilledNobodyEvent -> {
                GameEngine.gameModeratorType != ModeratedByType.AI
            }
            else -> false
        }
    }

    fun isTiedVotesRequire(): Boolean {
        return getLastAddedEvent() is TiedVotesEvent
    }

    private val tiedVotesTargetsIfRequired
        get() = lastRoundEvents
            .filterIsInstance<TiedVotesEvent>()
            .firstOrNull()?.let {
                it.firstPlayerId to it.secondPlayerId
            }

    /**
     * A game with no PRIEST player counts as the Priest having quit.
     */
    private fun isPriestQuit() =
        GameEngine.gamePlayers.find { player -> player.role == RoleType.PRIEST }?.isQuit ?: true

    private fun checkIsPsycho(playerId: String): Boolean {
        return GameEngine.getPlayerById(playerId)?.role == RoleType.PSYCHO
    }

    fun isExorcismNow(): Boolean {
        return getLastAddedEvent() is PriestTurnEvent
    }

    fun isExorcismPerformed(): Boolean {
        return lastRoundEvents.filterIsInstance<PriestResultsEvent>().isNotEmpty()
    }

    fun isWitchHasKillPower(): Boolean {
        // Scans every round. It is true only if every WitchTurnEvent ever saved still has a kill
        // available, and also true before any witch turn.
        return rounds.flatMap { it.events }.filter { it is WitchTurnEvent }
            .all { (it as WitchTurnEvent).isKillAvailable }
    }

    private fun isWitchCanSkipTurn(): Boolean {
        // Becomes false for good once any WitchTurnEvent in any round has its skip cleared, such
        // as by onWitchSkippedTurn.
        return rounds.none { roundEvents ->
            roundEvents.events.hasAny {
                it is WitchTurnEvent && !it.isSkipAvailable
            }
        }
    }

    /**
     * whether every player who selects a role has done so
     */
    fun isPlayersRequestRole(game: Game): Boolean {
        // Counts RoleSelectedEvents in round 0. With a YOU moderator one player selects no role,
        // so 8 players need 7 selections; otherwise all 8.
        return roleSelectedEventCount ==
                if (
                    game.moderatedByType == ModeratedByType.YOU
                ) game.numberOfPlayers - 1 else {
                    game.numberOfPlayers
                }
    }

    private fun getFirstRoundEvents(): List<GameEvent> {
        // Copy of round 0's events; empty before init.
        return rounds.firstOrNull()?.events?.toList() ?: listOf()
    }

    fun isWitchTurn(): Boolean {
        return getLastAddedEvent() is WitchTurnEvent
    }

    fun isDetectiveTurn(): Boolean {
        return getLastAddedEvent() is DetectiveTurnEvent
    }

    fun isPsychoTurn(): Boolean {
        return getLastAddedEvent() is PsychoTurnEvent
    }

    fun isSeerTurn(): Boolean {
        return getLastAddedEvent() is SeerTurnEvent
    }

    fun isDoctorTurn(): Boolean {
        return getLastAddedEvent() is DoctorTurnEvent
    }

    fun isPsychoDeciding(): Boolean {
        return isPsychoTurn()
    }

    /**
     * Any non-AI moderator always allows it. With AI, a Priest turn this round must have its
     * results, then a round with votes must have a day result, otherwise a night result is needed.
     */
    fun isPsychoTurnExpected() = when {
        GameEngine.gameModeratorType != ModeratedByType.AI -> true
        lastRoundEvents.hasAny { it is PriestTurnEvent } ->
            lastRoundEvents.hasAny { it is PriestResultsEvent }
        lastRoundEvents.hasAny { it is VoteInfoEvent } -> lastRoundEvents.hasAny {
            it is DayResultEvent
        }
        else -> lastRoundEvents.hasAny {
            it is NightResultEvent
        }
    }

    fun isSeerTurnExpected(): Boolean {
        // At most one Seer turn per round.
        return lastRoundEvents.none { it is SeerTurnEvent }
    }

    fun isGameStarted(): Boolean {
        // Round 0 must hold a GameReadyEvent and at least one more round must exist, so play
        // starts with the first startNewRound after setup.
        return isGameReady() && rounds.size > 1
    }

    fun isGameReady(): Boolean {
        return getFirstRoundEvents().hasAny {
            it is GameReadyEvent
        }
    }

    /**
     * Despite the name, this is the first DayResultEvent of the last round.
     */
    private val lastDayResultEvent
        get() = lastRoundEvents.filterIsInstance<DayResultEvent>().firstOrNull()

    private val lastNightResultEvent
        get() = lastRoundEvents.filterIsInstance<NightResultEvent>().firstOrNull()

    /**
     * Maps the last round's first GameWinEvent, player or moderator variant, to its winner; NONE
     * when there is none or it is another subtype.
     */
    private val gameWinnerType
        get() = lastRoundEvents.firstOrNull { it is GameWinEvent }.let {
            when {
                it is VillagersWinEvent || it is ModeratorVillagersWinEvent -> GameWinnerType.VILLAGERS
                it is FoolWinEvent || it is ModeratorFoolWinEvent -> GameWinnerType.FOOL
                it is WerewolfWinEvent || it is ModeratorWerewolfWinEvent -> GameWinnerType.WEREWOLF
                it is MafiaWinEvent || it is ModeratorMafiaWinEvent -> GameWinnerType.MAFIA
                else -> GameWinnerType.NONE
            }
        }

    private val gameWinnerTypeForObviousFinishedGame
        get() = GameWinnerType.VILLAGERS

    /**
     * A copy, so events saved meanwhile do not change a list being scanned; empty before init.
     */
    private val lastRoundEvents
        get() = rounds.lastOrNull()?.events?.toList() ?: listOf()

    private val roleRevealEventCount
        get() = getFirstRoundEvents().filterIsInstance<PlayerRevealEvent>().size

    private val roleSelectedEventCount
        get() = getFirstRoundEvents().filterIsInstance<RoleSelectedEvent>().size

    private val mafiaTurnEventCount
        get() = lastRoundEvents.filterIsInstance<MafiaTurnEvent>().size

    private val werewolfTurnEventCount
        get() = lastRoundEvents.filterIsInstance<WerewolfTurnEvent>().size

    /**
     * Built from the last round's first WitchTurnEvent. With none, the ids are empty and kill and
     * save are false. Save also needs a non-empty target, and the skip flag comes from all rounds.
     */
    private val witchTurnWrapped
        get() = lastRoundEvents.filterIsInstance<WitchTurnEvent>().firstOrNull().run {
            WitchTurnWrapped(
                this?.playerId.orEmpty(),
                this?.targetId.orEmpty(),
                this?.isKillAvailable ?: false,
                this?.targetId.orEmpty().isNotEmpty() && this?.isSaveAvailable ?: false,
                isWitchCanSkipTurn()
            )
        }

    private val mafiaTurnNoIfCoordinationOn
        get() = getLastAddedEvent().let {
            if (it is MafiaTurnEvent) {
                if (it.playerId.size > 1) 0
                else mafiaTurnEventCount
            } else -1
        }

    private val werewolfTurnNoIfCoordinationOn
        get() = getLastAddedEvent().let {
            if (it is WerewolfTurnEvent) {
                if (it.playerId.size > 1) 0
                else werewolfTurnEventCount
            } else -1
        }
    /**
     * For a group turn this is the first listed player.
     */
    private val mafiaTurnPlayerIdIfExist
        get() = getLastAddedEvent().let {
            if (it is MafiaTurnEvent) {
                it.playerId.firstOrNull()
            } else null
        }
    private val werewolfTurnPlayerIdIfExist
        get() = getLastAddedEvent().let {
            if (it is WerewolfTurnEvent) {
                it.playerId.firstOrNull()
            } else null
        }

    fun onPriestThrowHollyWater() {
        isPriestThrowHollyWater = true
    }

    /**
     * Records whichever round is last when called, so the kill is tied to that round.
     */
    fun onAngelKilled() {
        angelKilledRoundNo = roundNo
    }

    fun onAngelNightEnded() {
        isSkipNightFlow = false
    }

    fun onNightFlowShouldBeSkipped() {
        isSkipNightFlow = true
    }

    fun onNightCharacterTurnAllowed() {
        isNightCharacterTurnAllowed = true
    }

    fun onNightCharacterTurnNotAllowed() {
        isNightCharacterTurnAllowed = false
    }

    /**
     * Polls the condition until it holds, then saves the event between first and second
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun saveEventWhen(
        event: GameEvent,
        condition: () -> Boolean,
        first: () -> Unit = {},
        second: () -> Unit = {},
        third: () -> Unit = {}
    ) {
        // Runs on GlobalScope and checks the condition every 300 ms. The event goes into whichever
        // round is last when the condition first holds, not when this was called. The order is
        // always first, then the save, then second and third.
        GlobalScope.launch(pendingSaveJobs) {
            while (!condition()) delay(DELAY_CHECK_SAVE_EVENT_CONDITION)
            first()
            saveEvent(event)
            second()
            third()
        }
    }

    /**
     * Cancels the waiting delayed saves, then restores every flag to its starting value. Finally
     * it empties each round and removes them all, so init is needed before events can be saved
     * again.
     */
    fun clear() {
        pendingSaveJobs.cancelChildren()
        isPriestThrowHollyWater = false
        angelKilledRoundNo = -1
        isMorning = false
        isDayEnd = true
        isTiedVotesRequested = false
        isDayNightResultWatched = false
        isAngelResultWatched = false
        isGameWinResultWatched = false
        isSkipNightFlow = false
        isNightCharacterTurnAllowed = true
        rounds.forEach { it.events.clear() }
        rounds.clear()
    }

    companion object {
        /**
         * Polling interval, in milliseconds, for saveEventWhen.
         */
        private const val DELAY_CHECK_SAVE_EVENT_CONDITION = 300L
    }

}
