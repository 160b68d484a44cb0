/*
 * Drives the moderator screen by turning callbacks from the shared GameEngine into LiveEvent
 * values that the view observes, such as horn text, header art, result data and whether the action
 * button is usable. On creation it fills two request objects with the engine's game id, code and
 * round, then registers itself as the engine's moderator listener before reporting ready. When the
 * moderator presses the action, dispatchNextAction asks the engine for the next action and either
 * launches a local coroutine for a custom action or sends the shared ModeratorActionRequest.
 * Several steps are timed with delay inside viewModelScope, so they stop if the view model is
 * cleared.
 */
package app.viewmodel.game

import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import okhttp3.ResponseBody
import app.ui.ext.notifyUnit
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.moderator.stage.GameStage
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.request.ModeratorActionRequest
import com.altarel.life.apps.entity.request.moderator.NightCalculationRequest
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.enums.ModeratorActionType
import com.altarel.life.apps.enums.ModeratorNobodyKilledType
import com.altarel.life.apps.enums.ModeratorTimerReasonType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.listeners.ModeratorEventListener
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Besides the LiveEvent outputs, the only state held here is the two request objects and
 * timerReason; the round number, game code and bad guys' turn number are read from GameEngine each
 * time they are needed.
 */
class ModeratorViewModel : BaseGameViewModel(), ModeratorEventListener {

    // View
    val backgroundColor = LiveEvent<Int>()
    /**
     * Like backgroundColor, which receives R.color ids, headerImage carries a resource id
     * (R.mipmap here), not image data.
     */
    val headerImage = LiveEvent<Int>()

    /**
     * The horn, action label and result title events all carry R.string ids, with R.string.empty
     * used to blank a line.
     */
    val hornText = LiveEvent<Int>()
    val hornSubtext = LiveEvent<Int>()

    val gameStages = LiveEvent<List<GameStage>>()
    val gameStage = LiveEvent<GameStage>()

    val continueEnabled = LiveEvent<Boolean>()
    val actionUnlocked = LiveEvent<Boolean>()
    val actionLabel = LiveEvent<Int>()

    val awakeRole = LiveEvent<RoleType>()
    val badGuysWakeUpEvent = LiveEvent<Unit>()
    /**
     * badGuysWakeTurn and badGuysSleepTurn carry GameEngine.badGuyTurnNo rather than a resource
     * id.
     */
    val badGuysWakeTurn = LiveEvent<Int>()
    val sleepingRole = LiveEvent<RoleType>()
    val badGuysSleepEvent = LiveEvent<Unit>()
    val badGuysSleepTurn = LiveEvent<Int>()
    val resultTitle = LiveEvent<Int>()
    val dayNightResult = LiveEvent<DayNightResultType>()
    val nobodyKilled = LiveEvent<ModeratorNobodyKilledType>()
    val tiedVotes = LiveEvent<Pair<String, String>>()
    val nightEvent = LiveEvent<Unit>()

    val psychoVictim = LiveEvent<Player>()
    val winner = LiveEvent<GameWinnerType>()

    /**
     * Set to PRIEST_DECIDE when the priest-active discussion countdown starts, and read in
     * onTimerFinished to decide whether the engine must hear that the priest skipped.
     */
    var timerReason: ModeratorTimerReasonType? = null

    /**
     * Only MAFIA and WOLF can yield true, and only when the engine does not report the game as
     * having just one of that role; every other role is treated as single.
     */
    fun hasManyOfRole(roleType: RoleType) = when (roleType) {
        RoleType.MAFIA -> !GameEngine.hasGameOnlyOneMafia()
        RoleType.WOLF -> !GameEngine.hasGameOnlyOneWolf()
        else -> false
    }

    /**
     * Both requests are created once and reused for the life of the view model; dispatchNextAction
     * overwrites their fields before each use instead of building new objects.
     */
    internal val moderatorActionRequest = ModeratorActionRequest()
    internal val nightCalculationRequest = NightCalculationRequest()

    init {
        moderatorActionRequest.apply {
            this.gameId = GameEngine.gameId
            this.gameCode = GameEngine.gameCode
            this.round = GameEngine.roundNo
        }
        nightCalculationRequest.apply {
            this.gameId = GameEngine.gameId
            this.gameCode = GameEngine.gameCode
            this.round = GameEngine.roundNo
        }

        viewModelScope.launch { setupUI() }

        // The listener is attached before onModeratorReady, so a callback the engine makes in
        // response to readiness lands on this view model.
        GameEngine.apply {
            setModeratorEventListener(this@ModeratorViewModel)
            onModeratorReady()
        }
    }

    // Called when countdown timer has been finished
    override fun onTimerFinished() {
        // Only a countdown started for the priest decision tells the engine the turn was skipped;
        // any other timer end just re-enables Continue.
        if (timerReason == ModeratorTimerReasonType.PRIEST_DECIDE) {
            GameEngine.onPriestDecideSkipTurn()
        }
        continueEnabled.postValue(true)
    }

    fun announceResults(type: WatchedResultType) {
        // The action is locked at once, and the engine hears that this result was watched only
        // after 5000 ms.
        actionUnlocked.postValue(false)
        viewModelScope.launch {
            delay(5000)
            GameEngine.onResultWatched(type)
        }
    }

    // region ModeratorEventListener
    override fun onDayResult(result: DayNightResultType) {
        hornText.postValue(R.string.moderator_horn_announce_day_results)
        hornSubtext.postValue(R.string.moderator_horn_dots)
        resultTitle.postValue(R.string.moderator_result_title_day)
        dayNightResult.postValue(result)
        actionLabel.postValue(R.string.moderator_action_continue)
    }

    override fun onNight() {
        nightEvent.notifyUnit()
        backgroundColor.postValue(R.color.white)
        headerImage.postValue(R.mipmap.img_moderator_header_night)
        hornText.postValue(R.string.moderator_horn_everyone_sleep)
        hornSubtext.postValue(R.string.empty)
        actionLabel.postValue(R.string.moderator_action_continue)
    }

    /**
     * Both night outcomes share the wake-up layout from setupEveryoneWakeUpUi and differ only in
     * whether dayNightResult or nobodyKilled is posted.
     */
    override fun onNightResult(result: DayNightResultType) {
        setupEveryoneWakeUpUi()
        dayNightResult.postValue(result)
    }

    override fun onNobodyKilledAtNight() {
        setupEveryoneWakeUpUi()
        nobodyKilled.postValue(ModeratorNobodyKilledType.NO_ONE_KILLED)
    }

    override fun onVillagersDiscussion(isPriestActive: Boolean) {
        nightEvent.notifyUnit()

        // With an active priest the discussion becomes a 15,000 ms countdown with Continue
        // disabled, and hornText is left unchanged in this branch.
        if (isPriestActive) {
            hornSubtext.postValue(R.string.moderator_horn_villagers_discussion_priest_active)
            continueEnabled.postValue(false)
            timerReason = ModeratorTimerReasonType.PRIEST_DECIDE
            setCountDown(15 * 1000)
        } else {
            hornText.postValue(R.string.moderator_horn_villagers_discussion)
            hornSubtext.postValue(R.string.moderator_horn_villagers_discussion_hint)
            actionLabel.postValue(R.string.moderator_action_vote)
        }
    }

    override fun onVote() {
        hornText.postValue(R.string.moderator_horn_villagers_vote)
        hornSubtext.postValue(R.string.moderator_horn_voting)
        actionLabel.postValue(R.string.moderator_action_continue)
    }

    override fun onReVote() {

    }

    override fun onReadyToReVote() {
        hornSubtext.postValue(R.string.moderator_horn_villagers_discussion_hint)
        actionLabel.postValue(R.string.moderator_action_revote)
    }

    /**
     * The two names are posted as a pair in the order received, one first and other second.
     */
    override fun onTiedVotesRequire(one: String, other: String) {
        hornText.postValue(R.string.moderator_horn_villagers_vote_again)
        hornSubtext.postValue(R.string.moderator_horn_tie)
        resultTitle.postValue(R.string.moderator_result_title_day)
        tiedVotes.postValue(Pair(one, other))
        actionLabel.postValue(R.string.moderator_action_show_results)
    }

    override fun onVillagersNobodyKilled() {
        hornText.postValue(R.string.moderator_horn_villagers_killed_nobody)
        hornSubtext.postValue(R.string.empty)
        resultTitle.postValue(R.string.moderator_result_title_day)
        nobodyKilled.postValue(ModeratorNobodyKilledType.BY_VILLAGERS)
        actionLabel.postValue(R.string.moderator_action_continue)
    }

    override fun onPriestExorcism() {
        hornText.postValue(R.string.moderator_horn_priest_exorcism)
        hornSubtext.postValue(R.string.moderator_horn_dots)
        // timerFinishedEvent is notified at once; no countdown is started here.
        timerFinishedEvent.notifyUnit()
    }

    override fun onExorcismResult(success: Boolean) {
        hornText.postValue(if (success) R.string.moderator_horn_priest_exorcism_success else R.string.moderator_horn_priest_exorcism_gone_bad)
        hornSubtext.postValue(R.string.moderator_horn_priest_exorcism_results)
        actionLabel.postValue(R.string.moderator_action_continue)
        // Continue is enabled immediately, while announceResults locks the action and reports
        // EXORCISM_RESULT to the engine 5 seconds later.
        continueEnabled.postValue(true)

        announceResults(WatchedResultType.EXORCISM_RESULT)
    }

    /**
     * An expected psycho or witch turn changes no UI and goes straight to dispatchNextAction, just
     * as pressing the action would.
     */
    override fun onPsychoTurnExpected() {
        dispatchNextAction()
    }

    override fun onPsychoTurn() {
        nightEvent.notifyUnit()
        hornText.postValue(R.string.moderator_horn_psycho_select_victim)
        hornSubtext.postValue(R.string.moderator_horn_dots)
    }

    override fun onPsychoResult(victim: Player?) {
        // A null victim posts nothing, yet the result is still reported as watched.
        if (victim != null) psychoVictim.postValue(victim)
        announceResults(WatchedResultType.PSYCHO_RESULT)
    }

    override fun onWitchTurnExpected() {
        dispatchNextAction()
    }

    override fun onGameStagesChange(gameStages: List<GameStage>) {
        this.gameStages.postValue(gameStages)
    }

    override fun onGameStageUpdate(gameStage: GameStage) {
        this.gameStage.postValue(gameStage)
    }

    override fun onCharacterWakeUp(role: RoleType) {
        // with several characters of this role, the bad guys' turn number is shown instead of the role
        if (hasManyOfRole(role)) {
            badGuysWakeTurn.postValue(GameEngine.badGuyTurnNo)
        } else {
            awakeRole.postValue(role)
        }
    }

    override fun onCharacterSleep(role: RoleType) {
        // with several characters of this role, the bad guys' turn number is shown instead of the role
        if (hasManyOfRole(role)) {
            badGuysSleepTurn.postValue(GameEngine.badGuyTurnNo)
        } else {
            sleepingRole.postValue(role)
        }
    }

    override fun onBadGuysRecognize() {
        // Timed hand-off: after 10 s the engine is told the bad guys recognized each other and the
        // wake-up layout is shown. After another 3 s, 13 s in all, the engine hears everyone is
        // awake.
        viewModelScope.launch {
            delay(10 * 1000)
            GameEngine.onBadGuysRecognized()

            setupEveryoneWakeUpUi()

            delay(3 * 1000)
            GameEngine.onEveryoneWakeUp()
        }
    }

    override fun onBadGuysWakeUp() {
        badGuysWakeUpEvent.notifyUnit()
    }

    override fun onBadGuysSleep() {
        badGuysSleepEvent.notifyUnit()
    }

    override fun onWinnerIsObvious(gameWinnerType: GameWinnerType) {
        winner.postValue(gameWinnerType)
    }

    /**
     * The argument is passed to delay, which counts milliseconds, so 3000 unlocks after three
     * seconds; an onActionLock arriving meanwhile is overridden when the delay ends, because this
     * launch is not cancelled.
     */
    override fun onActionUnlock(secondsMs: Long) {
        viewModelScope.launch {
            delay(secondsMs)
            actionUnlocked.postValue(true)
        }
    }

    override fun onActionLock() {
        actionUnlocked.postValue(false)
    }
    // endregion

    fun log(msg: String) = Logger.log("ModeratorViewModel", "${GameEngine.gameCode} | $msg")

    /**
     * moderatorNextAction is read once per call. Custom actions launch a matching coroutine here,
     * and unmatched custom actions are ignored; every other action is written into
     * moderatorActionRequest with the current round and sent by sendModeratorAction.
     */
    fun dispatchNextAction(): Unit = with(GameEngine) {
        val action = moderatorNextAction

        if (action.isCustom) {
            log("Handling moderator custom action with flag = '${action.flag}'")

            when (action) {
                ModeratorActionType.SHOW_NIGHT_RESULTS -> {
                    viewModelScope.launch { ShowNightResultsCoroutine(viewModel = this@ModeratorViewModel) }
                }
                ModeratorActionType.SHOW_DAY_RESULTS -> viewModelScope.launch { showDayResults(false) }
                ModeratorActionType.SHOW_DAY_RESULTS_BEFORE_TIE -> {
                    viewModelScope.launch { showDayResults(true) }
                }
                ModeratorActionType.NEXT_TURN -> onNextTurn()
                ModeratorActionType.VOTE -> {
                    viewModelScope.launch { StartVotingCoroutine(this@ModeratorViewModel) }
                }
                ModeratorActionType.RE_VOTE -> {
                    viewModelScope.launch { StartReVotingCoroutine(this@ModeratorViewModel) }
                }
                ModeratorActionType.NIGHT_CALCULATION -> {
                    // The night calculation round is refreshed only here, since init filled it
                    // with the round at creation; a view model created in round 1 would otherwise
                    // still send 1 in round 3.
                    nightCalculationRequest.round = roundNo
                    viewModelScope.launch { NightCalculationCoroutine(viewModel = this@ModeratorViewModel) }
                }
                ModeratorActionType.GET_WITCH_STATUS -> {
                    // The action is locked before the witch status request is launched.
                    onActionLock()
                    viewModelScope.launch { getWitchStatus() }
                }
                else -> {
                    // Unhandled flag
                }
            }
        } else {
            // The round is copied from the engine on each send, so the round init wrote only
            // matters before the first action.
            moderatorActionRequest.action = action
            moderatorActionRequest.round = roundNo

            log("Sending moderator action with flag = '${moderatorActionRequest.action.flag}'")

            viewModelScope.launch { sendModeratorAction() }
        }

        // The trailing Unit makes the with block yield Unit, since the branches above can end in
        // the Job returned by launch.
        Unit
    }

    // Moderator UI requires several pieces to be displayed
    // this method will display layout for all of them in their appropriate positions
    fun setupEveryoneWakeUpUi() {
        // Switches to the day look: secondary_dark background, day header, wake-up horn and the
        // night result title.
        viewModelScope.launch {
            backgroundColor.postValue(R.color.secondary_dark)
            headerImage.postValue(R.mipmap.img_moderator_header_day)
            hornText.postValue(R.string.moderator_horn_everyone_wake_up)
            hornSubtext.postValue(R.string.moderator_horn_announce_night_results)
            resultTitle.postValue(R.string.moderator_result_title_night)
        }
    }

    /** Logs a successful moderator request with its game code prefix. */
    fun logActionSuccess(response: ResponseBody) = logActionSuccess(this, response)

    companion object {
        // Goes through log, so the message carries the game code prefix; the instance overload
        // above forwards here with itself.
        fun logActionSuccess(vm: ModeratorViewModel, response: ResponseBody) {
            vm.log("Moderator action success with response = $response")
        }
    }
}
