/*
 * Drives the moderator's side of a mafia or werewolf round. It keeps one ordered list of GameStage
 * objects for the night and one for the day, plus a moderatorAction naming the moderator's next
 * step. The public on* and handle* entry points are called as game events arrive. Each one updates
 * the matching stages, picks the next ModeratorActionType from who is still alive in GameEngine,
 * and reports to the optional ModeratorEventListener. Most stage updates act on the first stage of
 * the wanted type in both lists, setupNightGameStages rebuilds the night list and empties the day
 * list, and clear drops all state and the listener.
 */
package com.altarel.life.apps.modules.engine.manager

import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.entity.moderator.stage.BadGuyStage
import com.altarel.life.apps.entity.moderator.stage.BadGuysStage
import com.altarel.life.apps.entity.moderator.stage.DetectiveStage
import com.altarel.life.apps.entity.moderator.stage.DiscussionStage
import com.altarel.life.apps.entity.moderator.stage.DoctorStage
import com.altarel.life.apps.entity.moderator.stage.GameStage
import com.altarel.life.apps.entity.moderator.stage.PriestStage
import com.altarel.life.apps.entity.moderator.stage.PsychoStage
import com.altarel.life.apps.entity.moderator.stage.SeerStage
import com.altarel.life.apps.entity.moderator.stage.VotingStage
import com.altarel.life.apps.entity.moderator.stage.WitchStage
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.result.DayNightResultType
import com.altarel.life.apps.entity.result.GentlyMurdered
import com.altarel.life.apps.entity.result.RuthlesslyPsychoMurdered
import com.altarel.life.apps.entity.witch.WitchStatus
import com.altarel.life.apps.enums.ActionType
import com.altarel.life.apps.enums.GameType
import com.altarel.life.apps.enums.ModeratorActionType
import com.altarel.life.apps.enums.PsychoTurnReasonType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.DetectiveSleepEvent
import com.altarel.life.apps.modules.engine.DoctorSleepEvent
import com.altarel.life.apps.modules.engine.EveryoneSleepEvent
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.MafiaSleepEvent
import com.altarel.life.apps.modules.engine.PriestResultsEvent
import com.altarel.life.apps.modules.engine.SeerSleepEvent
import com.altarel.life.apps.modules.engine.SleepEvent
import com.altarel.life.apps.modules.engine.WerewolfSleepEvent
import com.altarel.life.apps.modules.engine.WitchSleepEvent
import com.altarel.life.apps.modules.engine.listeners.ModeratorEventListener
import com.altarel.life.apps.werewolf.R
import extensions.addIf
import extensions.anyMatch
import com.altarel.life.apps.modules.engine.gameType

class ModeratorFlowManager {

    /**
     * Stages for the current night, rebuilt by setupNightGameStages in the same order that
     * checkModeratorNextAction wakes roles: bad guys, detective, seer, doctor, witch.
     */
    private val nightStages: MutableList<GameStage> = mutableListOf()

    /**
     * Day stages: discussion and voting are created on first use by setupDayGameStages, and psycho
     * and priest stages are inserted as those events occur; the list is emptied at each night
     * setup.
     */
    private val dayStages: MutableList<GameStage> = mutableListOf()

    /**
     * Optional observer; every notification is a null-checked call, so with no listener the stage
     * state still changes but nothing is reported.
     */
    private var listener: ModeratorEventListener? = null

    /**
     * Next step the moderator is expected to take; anyone can read it, but only this class assigns
     * it. It starts as UNDEFINE and returns to UNDEFINE on clear.
     */
    var moderatorAction: ModeratorActionType = ModeratorActionType.UNDEFINE
        private set

    /**
     * Dispatches by game type: MAFIA uses the mafia check, and every other type is treated as a
     * werewolf game.
     */
    private fun checkIsLastBadGuyMadeTurn(): Boolean {
        return when (RealLifeApps.gameType()) {
            GameType.MAFIA -> checkIsLastMafiaMadeTurn()
            else -> checkIsLastWolfMadeTurn()
        }
    }

    /**
     * True when no further individual wolf turn is needed: badBuyCoordinationOn is set, the angel
     * is killed, or badGuyTurnNo equals the alive wolf count. Example: with 3 wolves alive and
     * badGuyTurnNo 2 it gives false, so checkModeratorNextAction asks for another WOLF_TURN. The
     * return inside run leaves the whole function because run is inline.
     */
    private fun checkIsLastWolfMadeTurn(): Boolean {
        return GameEngine.run {
            return badBuyCoordinationOn || isAngelKilled || aliveWolfCount == badGuyTurnNo
        }
    }

    /**
     * Same rule as the wolf check, without the angel condition.
     */
    private fun checkIsLastMafiaMadeTurn(): Boolean {
        return GameEngine.run {
            return badBuyCoordinationOn || aliveMafiaCount == badGuyTurnNo
        }
    }

    /**
     * A player counts only if GameEngine lists them as alive and they are not marked as quit.
     */
    private fun checkIsPlayerWithRoleAlive(role: RoleType): Boolean {
        return GameEngine.getAlivePlayers().anyMatch { player ->
            player.role == role && !player.isQuit
        }
    }

    private fun checkIsSingleBadGuy(): Boolean {
        return when (RealLifeApps.gameType()) {
            GameType.MAFIA -> GameEngine.hasGameOnlyOneMafia()
            else -> GameEngine.hasGameOnlyOneWolf()
        }
    }

    /**
     * Chooses the action after a character sleeps by walking the night order and skipping roles
     * with no live player: bad guys, detective, seer, doctor, witch status, then calculation.
     * After a bad guy event it repeats the bad guy turn until checkIsLastBadGuyMadeTurn is true.
     * After a seer or detective event the next candidate is the doctor, so those two never follow
     * each other here. The doctor is also skipped once the angel is killed. Witch, everyone-sleep
     * and any other events lead straight to NIGHT_CALCULATION.
     */
    private fun checkModeratorNextAction(sleepEvent: SleepEvent): ModeratorActionType {
        return when {
            sleepEvent is WerewolfSleepEvent || sleepEvent is MafiaSleepEvent -> {
                when {
                    !checkIsLastBadGuyMadeTurn() -> getBadGuyTurnAction()
                    isDetectiveAlive() -> ModeratorActionType.DETECTIVE_TURN
                    isSeerAlive() -> ModeratorActionType.SEER_TURN
                    isDoctorAlive() && !GameEngine.isAngelKilled -> {
                        ModeratorActionType.DOCTOR_TURN
                    }
                    isWitchAlive() -> ModeratorActionType.GET_WITCH_STATUS
                    else -> ModeratorActionType.NIGHT_CALCULATION
                }
            }
            sleepEvent is SeerSleepEvent || sleepEvent is DetectiveSleepEvent -> {
                when {
                    isDoctorAlive() && !GameEngine.isAngelKilled -> {
                        ModeratorActionType.DOCTOR_TURN
                    }
                    isWitchAlive() -> ModeratorActionType.GET_WITCH_STATUS
                    else -> ModeratorActionType.NIGHT_CALCULATION
                }
            }
            sleepEvent is DoctorSleepEvent -> {
                if (isWitchAlive()) {
                    ModeratorActionType.GET_WITCH_STATUS
                } else {
                    ModeratorActionType.NIGHT_CALCULATION
                }
            }
            else -> ModeratorActionType.NIGHT_CALCULATION
        }
    }

    /**
     * Maps a sleep event to the role whose stage it closes; EveryoneSleepEvent has none, so
     * onCharacterSleep skips the stage work for it. The when has no else branch, so the compiler
     * requires these branches to cover every SleepEvent subtype.
     */
    private fun checkSleepEventRole(sleepEvent: SleepEvent): RoleType? {
        return when (sleepEvent) {
            is MafiaSleepEvent -> RoleType.MAFIA
            is WerewolfSleepEvent -> RoleType.WOLF
            is DetectiveSleepEvent -> RoleType.DETECTIVE
            is SeerSleepEvent -> RoleType.SEER
            is DoctorSleepEvent -> RoleType.DOCTOR
            is WitchSleepEvent -> RoleType.WITCH
            is EveryoneSleepEvent -> null
        }
    }

    /**
     * Reverse mapping from a stage to its role, used by findStageByRole. A BadGuyStage answers
     * WOLF or MAFIA depending on the game type, the voting stage stands for VILLAGER, and any
     * stage type not listed gives null.
     */
    private fun <T : GameStage> checkStageRole(stage: T): RoleType? {
        return when {
            stage is BadGuyStage -> getBadGuyRole()
            stage is DetectiveStage -> RoleType.DETECTIVE
            stage is SeerStage -> RoleType.SEER
            stage is DoctorStage -> RoleType.DOCTOR
            stage is WitchStage -> RoleType.WITCH
            stage is PsychoStage -> RoleType.PSYCHO
            stage is PriestStage -> RoleType.PRIEST
            stage is VotingStage -> RoleType.VILLAGER
            else -> null
        }
    }

    /**
     * With badBuyCoordinationOn set and more than one bad guy, a single BadGuysStage represents
     * the group. Otherwise a BadGuyStage is built, and its isSingle flag and title both come from
     * checkIsSingleBadGuy.
     */
    private fun createBadGuysStage(): GameStage {
        return if (GameEngine.badBuyCoordinationOn) {
            if (checkIsSingleBadGuy()) {
                BadGuyStage(true, getBagGuyStageTitle())
            } else {
                BadGuysStage()
            }
        } else {
            BadGuyStage(
                isSingle = checkIsSingleBadGuy(),
                stageTitleResId = getBagGuyStageTitle()
            )
        }
    }

    /**
     * VILLAGER is looked up in the day list and every other role in the night list; the first
     * stage whose checkStageRole matches is returned, or null if none matches.
     */
    private fun findStageByRole(role: RoleType): GameStage? {
        return (if (role == RoleType.VILLAGER) dayStages else nightStages).firstOrNull {
            checkStageRole(it) == role
        }
    }

    /**
     * Any game type other than MAFIA counts as a werewolf game.
     */
    private fun getBadGuyRole(): RoleType {
        val isWolfGame = when (RealLifeApps.gameType()) {
            GameType.MAFIA -> false
            else -> true
        }
        return when {
            isWolfGame -> RoleType.WOLF
            else -> RoleType.MAFIA
        }
    }

    private fun getBadGuyTurnAction(): ModeratorActionType {
        return when (RealLifeApps.gameType()) {
            GameType.MAFIA -> ModeratorActionType.MAFIA_TURN
            else -> ModeratorActionType.WOLF_TURN
        }
    }

    /**
     * Returns a string resource id: the singular title when the game has only one bad guy, the
     * plural title otherwise.
     */
    private fun getBagGuyStageTitle(): Int {
        return when {
            checkIsSingleBadGuy() -> R.string.moderator_stage_bad_guy_title
            else -> R.string.moderator_stage_bad_guys_title
        }
    }

    // Position right after the psycho stage, or the start of the list when there is none
    private fun getPriestStagePosition(): Int {
        var position = dayStages.indexOfFirst { stage ->
            stage is PsychoStage
        }
        position += 1
        return position
    }

    /**
     * Only a GentlyMurdered result names a victim; null, any other result type, or an id that
     * GameEngine cannot resolve gives no victim.
     */
    private fun getVillagersVictim(result: DayNightResultType?): Player? {
        return when (result) {
            is GentlyMurdered -> GameEngine.getPlayerById(result.targetId)
            else -> null
        }
    }

    /**
     * Records the bad guys' chosen victim on the combined BadGuysStage in either list. An id that
     * does not resolve to a player marks the stage as nobody killed instead.
     */
    private fun handleBadGuysMadeTurn(playerId: String) {
        nightStages.filterIsInstance<BadGuysStage>().firstOrNull()?.also { stage ->
            GameEngine.getPlayerById(playerId)?.also { stage.victim = it } ?: run {
                stage.onNobodyKilled()
            }
        }
        dayStages.filterIsInstance<BadGuysStage>().firstOrNull()?.also { stage ->
            GameEngine.getPlayerById(playerId)?.also { stage.victim = it } ?: run {
                stage.onNobodyKilled()
            }
        }
    }

    /**
     * Puts the individual BadGuyStage into progress for the recognition phase and pushes each
     * list's update to the listener separately.
     */
    private fun handleBadGuysRecognize() {
        nightStages.filterIsInstance<BadGuyStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
            stage.onRecognizeEachother()
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<BadGuyStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
            stage.onRecognizeEachother()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Ends recognition by completing every night stage, not just the bad guy stage, and then sends
     * the whole night list in one change notification.
     */
    private fun handleBadGuysRecognized() {
        nightStages.forEach { stage ->
            stage.completed()
            if (stage is BadGuyStage) {
                stage.onRecognizedEachother()
            }
        }
        listener?.onGameStagesChange(nightStages)
    }

    /**
     * Completes only the combined BadGuysStage after the group has chosen; any individual
     * BadGuyStage is left as it is.
     */
    private fun handleBadGuysSleep() {
        nightStages.filterIsInstance<BadGuysStage>().firstOrNull()?.also { stage ->
            stage.completed()
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<BadGuysStage>().firstOrNull()?.also { stage ->
            stage.completed()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Starts only the combined BadGuysStage; an individual BadGuyStage is not touched here.
     */
    private fun handleBadGuysTurn() {
        nightStages.filterIsInstance<BadGuysStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<BadGuysStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Routes a sleep event to the handler that stores its target on the matching stage;
     * EveryoneSleepEvent matches no branch, so nothing happens for it.
     */
    private fun handleCharacterMadeTurn(sleepEvent: SleepEvent) {
        when {
            sleepEvent is MafiaSleepEvent -> handleMafiaMadeTurn(sleepEvent)
            sleepEvent is WerewolfSleepEvent -> handleWolfMadeTurn(sleepEvent)
            sleepEvent is DetectiveSleepEvent -> handleDetectiveMadeTurn(sleepEvent)
            sleepEvent is SeerSleepEvent -> handleSeerMadeTurn(sleepEvent)
            sleepEvent is DoctorSleepEvent -> handleDoctorMadeTurn(sleepEvent)
            sleepEvent is WitchSleepEvent -> handleWitchMadeTurn(sleepEvent)
        }
    }

    /**
     * Completes the role's stage, passing true while checkIsLastBadGuyMadeTurn reports that bad
     * guy turns remain, then notifies the listener.
     */
    private fun handleCharacterSleep(role: RoleType) {
        findStageByRole(role)?.also { stage ->
            stage.completed(!checkIsLastBadGuyMadeTurn())
            listener?.onGameStageUpdate(stage)
        }
    }

    private fun handleCharacterTurn(role: RoleType) {
        findStageByRole(role)?.also { stage ->
            stage.inProgress()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Stores the checked player on the detective stage in both lists; an unknown id leaves the
     * stages untouched.
     */
    private fun handleDetectiveMadeTurn(detectiveSleepEvent: DetectiveSleepEvent) {
        GameEngine.getPlayerById(detectiveSleepEvent.playerId)?.also { target ->
            nightStages.filterIsInstance<DetectiveStage>().firstOrNull()?.also { stage ->
                stage.target = target
            }
            dayStages.filterIsInstance<DetectiveStage>().firstOrNull()?.also { stage ->
                stage.target = target
            }
        }
    }

    /**
     * Same pattern for the doctor: an unknown patient id changes nothing.
     */
    private fun handleDoctorMadeTurn(doctorSleepEvent: DoctorSleepEvent) {
        GameEngine.getPlayerById(doctorSleepEvent.playerId)?.also { patient ->
            nightStages.filterIsInstance<DoctorStage>().firstOrNull()?.also { stage ->
                stage.patient = patient
            }
            dayStages.filterIsInstance<DoctorStage>().firstOrNull()?.also { stage ->
                stage.patient = patient
            }
        }
    }

    /**
     * The mafia and wolf handlers behave alike: each resolved victim is passed to addVictim on the
     * individual BadGuyStage, once per turn event.
     */
    private fun handleMafiaMadeTurn(mafiaSleepEvent: MafiaSleepEvent) {
        GameEngine.getPlayerById(mafiaSleepEvent.playerId)?.also { victim ->
            nightStages.filterIsInstance<BadGuyStage>().firstOrNull()?.also { stage ->
                stage.addVictim(victim)
            }
            dayStages.filterIsInstance<BadGuyStage>().firstOrNull()?.also { stage ->
                stage.addVictim(victim)
            }
        }
    }

    /**
     * Completes the priest stage and stores the exposed player; a null argument, which is what a
     * failed exorcism passes, records no one.
     */
    private fun handlePriestMadeTurn(atheist: Player?) {
        nightStages.filterIsInstance<PriestStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.wolf = atheist
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<PriestStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.wolf = atheist
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Creates the priest stage already in progress and inserts it right after any psycho stage, so
     * psycho stays ahead of priest. Example: the day list [Psycho, Discussion, Voting] puts the
     * priest at index 1.
     */
    private fun handlePriestStartExorcism() {
        val position = getPriestStagePosition()
        val stage = PriestStage().apply {
            inProgress()
        }
        dayStages.add(position, stage)
        listener?.onGameStagesChange(dayStages)
    }

    /**
     * Completes the psycho stage with its victim, which is null when the target id did not
     * resolve.
     */
    private fun handlePsychoMadeTurn(victim: Player?) {
        nightStages.filterIsInstance<PsychoStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.victim = victim
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<PsychoStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.victim = victim
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * A psycho killed at night gets day stages set up without starting discussion, and the psycho
     * stage goes first. One killed by villagers has the stage appended after voting. Other reasons
     * add no stage but still send the day list.
     */
    private fun handlePsychoTurn(reason: PsychoTurnReasonType) {
        val stage = PsychoStage().apply {
            inProgress()
        }
        when (reason) {
            PsychoTurnReasonType.PSYCHO_KILLED_AT_NIGHT -> {
                setupDayGameStages(false)
                dayStages.add(index = 0, element = stage)
            }
            PsychoTurnReasonType.PSYCHO_KILLED_BY_VILLAGERS -> {
                dayStages.add(element = stage)
            }
            else -> {}
        }
        listener?.onGameStagesChange(dayStages)
    }

    /**
     * Seer counterpart of the detective handler; an unknown id changes nothing.
     */
    private fun handleSeerMadeTurn(seerSleepEvent: SeerSleepEvent) {
        GameEngine.getPlayerById(seerSleepEvent.playerId)?.also { target ->
            nightStages.filterIsInstance<SeerStage>().firstOrNull()?.also { stage ->
                stage.target = target
            }
            dayStages.filterIsInstance<SeerStage>().firstOrNull()?.also { stage ->
                stage.target = target
            }
        }
    }

    /**
     * Closes voting in both lists with the victim taken from the result. A null result, as passed
     * on a win without a day result or when nobody is killed, leaves the victim empty.
     */
    private fun handleVillagersMadeTurn(result: DayNightResultType?) {
        nightStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.victim = getVillagersVictim(result)
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.victim = getVillagersVictim(result)
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Restarts voting for a re-vote and refreshes the list of players who have not yet voted.
     */
    private fun handleVillagersReadyToReVote() {
        nightStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
            stage.waitingForList = GameEngine.getPlayersWhoHasNotVoted()
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
            stage.waitingForList = GameEngine.getPlayersWhoHasNotVoted()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Moves the day from discussion to voting by completing the discussion stage and starting the
     * voting stage, then sends the day list once.
     */
    private fun handleVillagersVote() {
        nightStages.filterIsInstance<DiscussionStage>().firstOrNull()?.also { stage ->
            stage.completed()
        }
        dayStages.filterIsInstance<DiscussionStage>().firstOrNull()?.also { stage ->
            stage.completed()
        }
        nightStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
        }
        dayStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.inProgress()
        }
        listener?.onGameStagesChange(dayStages)
    }

    /**
     * Completes the witch stage, marks her actions unavailable and notifies the listener for each
     * list.
     */
    private fun handleWitchActionUnavailable() {
        nightStages.filterIsInstance<WitchStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.onActionsUnavailable()
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<WitchStage>().firstOrNull()?.also { stage ->
            stage.completed()
            stage.onActionsUnavailable()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Unlike the other turn handlers, this one updates the stage even when the id does not
     * resolve. KILLED or SAVED then stores null, and any other action counts as a skipped turn.
     */
    private fun handleWitchMadeTurn(witchSleepEvent: WitchSleepEvent) {
        nightStages.filterIsInstance<WitchStage>().firstOrNull()?.also { stage ->
            val player = GameEngine.getPlayerById(witchSleepEvent.playerId)
            when (witchSleepEvent.action) {
                ActionType.KILLED -> stage.victim = player
                ActionType.SAVED -> stage.saved = player
                else -> stage.onSkipTurn()
            }
        }
        dayStages.filterIsInstance<WitchStage>().firstOrNull()?.also { stage ->
            val player = GameEngine.getPlayerById(witchSleepEvent.playerId)
            when (witchSleepEvent.action) {
                ActionType.KILLED -> stage.victim = player
                ActionType.SAVED -> stage.saved = player
                else -> stage.onSkipTurn()
            }
        }
    }

    private fun handleWolfMadeTurn(wolfSleepEvent: WerewolfSleepEvent) {
        GameEngine.getPlayerById(wolfSleepEvent.playerId)?.also { victim ->
            nightStages.filterIsInstance<BadGuyStage>().firstOrNull()?.also { stage ->
                stage.addVictim(victim)
            }
            dayStages.filterIsInstance<BadGuyStage>().firstOrNull()?.also { stage ->
                stage.addVictim(victim)
            }
        }
    }

    private fun isDetectiveAlive(): Boolean {
        return checkIsPlayerWithRoleAlive(RoleType.DETECTIVE)
    }

    private fun isDoctorAlive(): Boolean {
        return checkIsPlayerWithRoleAlive(RoleType.DOCTOR)
    }

    private fun isSeerAlive(): Boolean {
        return checkIsPlayerWithRoleAlive(RoleType.SEER)
    }

    private fun isWitchAlive(): Boolean {
        return checkIsPlayerWithRoleAlive(RoleType.WITCH)
    }

    /**
     * On first use of the day it creates the Discussion and Voting stages, starting discussion
     * only when asked. On later calls it completes any psycho stage and may start discussion,
     * without adding stages again. Both paths end with one change notification.
     */
    private fun setupDayGameStages(discussionInProgress: Boolean) {
        if (dayStages.isEmpty()) {
            dayStages.add(DiscussionStage().apply {
                if (discussionInProgress) inProgress()
            })
            dayStages.add(VotingStage())
        } else {
            nightStages.filterIsInstance<PsychoStage>().firstOrNull()?.also { stage ->
                stage.completed()
            }
            dayStages.filterIsInstance<PsychoStage>().firstOrNull()?.also { stage ->
                stage.completed()
            }
            nightStages.filterIsInstance<DiscussionStage>().firstOrNull()?.also { stage ->
                if (discussionInProgress) {
                    stage.inProgress()
                }
            }
            dayStages.filterIsInstance<DiscussionStage>().firstOrNull()?.also { stage ->
                if (discussionInProgress) {
                    stage.inProgress()
                }
            }
        }
        listener?.onGameStagesChange(dayStages)
    }

    /**
     * Picks the first action of a new night in either game type. While the angel lives the bad
     * guys always go first. Once the angel is killed the chain starts at the detective, then the
     * seer, then witch status, then calculation, because the doctor branch requires a living
     * angel.
     */
    private fun setupModeratorNewNightAction() {
        moderatorAction = when {
            !GameEngine.isAngelKilled -> getBadGuyTurnAction()
            isDetectiveAlive() -> ModeratorActionType.DETECTIVE_TURN
            isSeerAlive() -> ModeratorActionType.SEER_TURN
            isDoctorAlive() && !GameEngine.isAngelKilled -> {
                ModeratorActionType.DOCTOR_TURN
            }
            isWitchAlive() -> ModeratorActionType.GET_WITCH_STATUS
            else -> ModeratorActionType.NIGHT_CALCULATION
        }
    }

    /**
     * Rebuilds the night list in wake-up order. The bad guy stage is always added in a mafia game,
     * and in a werewolf game only while the angel lives. The witch stage is left out only when the
     * angel is killed and the witch has no kill power: with both true, !(true && true) is false.
     * The day list is cleared after the night list is announced.
     */
    private fun setupNightGameStages() {
        nightStages.clear()
        nightStages.addIf(createBadGuysStage(),
            when (RealLifeApps.gameType()) {
                GameType.MAFIA -> true
                else -> !GameEngine.isAngelKilled
            }
        )
        nightStages.addIf(DetectiveStage(), isDetectiveAlive())
        nightStages.addIf(SeerStage(), isSeerAlive())
        nightStages.addIf(DoctorStage(),
            isDoctorAlive() && !GameEngine.isAngelKilled
        )
        nightStages.addIf(WitchStage(),
            isWitchAlive() && !(!GameEngine.isWitchHasKillPower && GameEngine.isAngelKilled)
        )
        listener?.onGameStagesChange(nightStages)
        dayStages.clear()
    }

    // Picks the result for the current game type: mafia or werewolf
    private fun <R> whenGame(mafiaAction: () -> R, wolfAction: () -> R): R =
        when (RealLifeApps.gameType()) {
            GameType.MAFIA -> mafiaAction()
            else -> wolfAction()
        }

    // Applies the action to the first stage of type T in the night and in the day stages
    private inline fun <reified T : GameStage> withGameStage(action: (T) -> Unit) {
        nightStages.filterIsInstance<T>().firstOrNull()?.also(action)
        dayStages.filterIsInstance<T>().firstOrNull()?.also(action)
    }

    /**
     * Resets everything, including the listener, so nothing is reported until setEventListener is
     * called again.
     */
    fun clear() {
        nightStages.clear()
        dayStages.clear()
        moderatorAction = ModeratorActionType.UNDEFINE
        listener = null
    }

    /**
     * Moves the moderator to the next turn, unlocks moderator input and closes voting with no
     * victim.
     */
    fun handleGameWinWithoutDayResult() {
        moderatorAction = ModeratorActionType.NEXT_TURN
        listener?.onActionUnlock()
        handleVillagersMadeTurn(null)
    }

    fun handlePsychoTurnExpected() {
        moderatorAction = ModeratorActionType.PSYCHO_TURN
        listener?.onPsychoTurnExpected()
    }

    /**
     * If the status shows either a kill or a save available, the witch is woken. Otherwise her
     * stage is closed as unavailable, the night goes straight to calculation, and the listener
     * hears that she slept.
     */
    fun handleWitchStatus(status: WitchStatus) {
        if (status.killing || status.saved) {
            moderatorAction = ModeratorActionType.WITCH_TURN
            listener?.onWitchTurnExpected()
        } else {
            handleWitchActionUnavailable()
            moderatorAction = ModeratorActionType.NIGHT_CALCULATION
            listener?.onCharacterSleep(RoleType.WITCH)
            listener?.onActionUnlock()
        }
    }

    /**
     * Nobody died to the bad guys, so the moderator goes straight to showing night results.
     */
    fun onBadGuysNobodyKilled() {
        moderatorAction = ModeratorActionType.SHOW_NIGHT_RESULTS
        listener?.onNobodyKilledAtNight()
        listener?.onActionUnlock()
    }

    /**
     * Starts recognition: updates the bad guy stage, wakes the group, reports recognition and
     * locks moderator input.
     */
    fun onBadGuysRecognize() {
        handleBadGuysRecognize()
        listener?.onBadGuysWakeUp()
        listener?.onBadGuysRecognize()
        listener?.onActionLock()
    }

    /**
     * Completes all night stages and tells the listener the bad guys are asleep; moderatorAction
     * is left unchanged.
     */
    fun onBadGuysRecognized() {
        handleBadGuysRecognized()
        listener?.onBadGuysSleep()
    }

    /**
     * The victim is stored before the combined stage is completed, so the completed-stage update
     * already carries it. The next action is computed from the event only afterwards, and then the
     * moderator is unlocked.
     */
    fun onBadGuysSleep(event: SleepEvent, victimPlayerId: String) {
        handleBadGuysMadeTurn(victimPlayerId)
        handleBadGuysSleep()
        listener?.onBadGuysSleep()
        moderatorAction = checkModeratorNextAction(event)
        listener?.onActionUnlock()
    }

    fun onBadGuysTurn() {
        handleBadGuysTurn()
        listener?.onBadGuysWakeUp()
        listener?.onActionLock()
    }

    /**
     * For EveryoneSleepEvent the role is null, so no stage changes, no sleep notice is sent, and
     * the next action comes out as NIGHT_CALCULATION. For other events the target is stored and
     * the stage is closed before the next action is chosen and the moderator is unlocked.
     */
    fun onCharacterSleep(event: SleepEvent) {
        checkSleepEventRole(event)?.also { role ->
            handleCharacterMadeTurn(event)
            handleCharacterSleep(role)
            listener?.onCharacterSleep(role)
        }
        moderatorAction = checkModeratorNextAction(event)
        listener?.onActionUnlock()
    }

    /**
     * Starts the role's stage and locks moderator input while the character acts.
     */
    fun onCharacterTurn(role: RoleType) {
        handleCharacterTurn(role)
        listener?.onActionLock()
        listener?.onCharacterWakeUp(role)
    }

    fun onDayResult(result: DayNightResultType) {
        handleVillagersMadeTurn(result)
        moderatorAction = ModeratorActionType.SHOW_DAY_RESULTS
        listener?.onDayResult(result)
        listener?.onActionUnlock()
    }

    /**
     * The resolved player is passed on only for a successful exorcism; a failed one completes the
     * priest stage with no one.
     */
    fun onExorcismResult(event: PriestResultsEvent) {
        val wolf = GameEngine.getPlayerById(event.playerId)
        handlePriestMadeTurn(wolf.takeIf { event.successful })
        listener?.onExorcismResult(event.successful)
    }

    /**
     * Builds the first night's stages and always begins with the bad guy turn, without the alive
     * checks that setupModeratorNewNightAction applies.
     */
    fun onModeratorReady() {
        setupNightGameStages()
        listener?.onGameStagesChange(nightStages)
        moderatorAction = getBadGuyTurnAction()
    }

    /**
     * Later nights: rebuild the stages, pick the first action from who is alive, then announce the
     * night and unlock moderator input.
     */
    fun onNewNight() {
        setupNightGameStages()
        setupModeratorNewNightAction()
        listener?.onNight()
        listener?.onActionUnlock()
    }

    fun onNightResult(result: DayNightResultType) {
        moderatorAction = ModeratorActionType.SHOW_NIGHT_RESULTS
        listener?.onNightResult(result)
        listener?.onActionUnlock()
    }

    fun onPriestExorcism() {
        handlePriestStartExorcism()
        listener?.onPriestExorcism()
        listener?.onActionLock()
    }

    /**
     * The victim is null when the target id does not resolve, and it is passed unchanged to the
     * stage and to the listener.
     */
    fun onPsychoResult(result: RuthlesslyPsychoMurdered) {
        val victim = GameEngine.getPlayerById(result.psychoTargetId)
        handlePsychoMadeTurn(victim)
        listener?.onPsychoResult(victim)
    }

    /**
     * Adds the psycho stage for the given reason, then locks moderator input and reports the turn.
     */
    fun onPsychoTurn(reason: PsychoTurnReasonType) {
        handlePsychoTurn(reason)
        listener?.onActionLock()
        listener?.onPsychoTurn()
    }

    fun onReVote() {
        listener?.onActionLock()
        listener?.onReVote()
    }

    /**
     * Refreshes the voting stage's waiting list and sets RE_VOTE as the moderator's next step.
     */
    fun onReadyToReVote() {
        handleVillagersReadyToReVote()
        moderatorAction = ModeratorActionType.RE_VOTE
        listener?.onReadyToReVote()
    }

    /**
     * Hands the two tied player ids to the listener; the moderator's next step is to show the day
     * results from before the tie is resolved.
     */
    fun onTiedVotesRequire(one: String, other: String) {
        moderatorAction = ModeratorActionType.SHOW_DAY_RESULTS_BEFORE_TIE
        listener?.onActionUnlock()
        listener?.onTiedVotesRequire(one, other)
    }

    /**
     * Recomputes who still has to vote after each confirmed vote, without changing the status of
     * either stage.
     */
    fun onVillagerConfirmVote() {
        nightStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.waitingForList = GameEngine.getPlayersWhoHasNotVoted()
            listener?.onGameStageUpdate(stage)
        }
        dayStages.filterIsInstance<VotingStage>().firstOrNull()?.also { stage ->
            stage.waitingForList = GameEngine.getPlayersWhoHasNotVoted()
            listener?.onGameStageUpdate(stage)
        }
    }

    /**
     * Sets up the day stages with the negated flag, so discussion is started only when inProgress
     * is false, and moves the moderator to VOTE.
     */
    fun onVillagerDiscussion(inProgress: Boolean) {
        setupDayGameStages(!inProgress)
        moderatorAction = ModeratorActionType.VOTE
        listener?.onVillagersDiscussion(inProgress)
        listener?.onActionUnlock()
    }

    fun onVillagersNobodyKilled() {
        handleVillagersMadeTurn(null)
        moderatorAction = ModeratorActionType.SHOW_DAY_RESULTS
        listener?.onVillagersNobodyKilled()
        listener?.onActionUnlock()
    }

    /**
     * Switches the day stages to voting, then locks moderator input and reports the vote.
     */
    fun onVote() {
        handleVillagersVote()
        listener?.onActionLock()
        listener?.onVote()
    }

    fun onWinnerIsObvious() {
        listener?.onWinnerIsObvious(GameEngine.getGameWinner())
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    fun setEventListener(listener: ModeratorEventListener) {
        this.listener = listener
    }

}
