/*
 * Holds the state of one role's turn-action screen. On creation it hands setter objects to
 * readExtra for the screen type, witch turn and two player ids, then launches the setup flow
 * matching the screen type. UI state goes out through the LiveEvent fields, and selectedPlayer
 * plus game data from GameEngine are read back to build the village vote or the detective request.
 */
package app.velrelia.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.game.coroutines.detectiveInvestigate
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.entity.request.VillagersVotingRequest
import com.altarel.life.apps.entity.vote.Vote
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.VelreLiaActionScreenType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import extras.readExtra
import kotlinx.coroutines.launch
import networking.NetworkResult
import networking.safeApiCall

class VelreLiaActionViewModel(val savedStateHandle: SavedStateHandle): BaseGameViewModel() {
    /**
     * Filled from the "extra.witch.turn" extra; buildPlayerList highlights a player only while its
     * isSaveAvailable is true.
     */
    var witchTurn: WitchTurnWrapped? = null
    /**
     * Current target, read by the vote request and the detective call; when it is null both fall
     * back to an empty player id, and the vote also to an empty name.
     */
    var selectedPlayer: PlayerWrapped? = null
    var isInitial: Boolean = true
    /**
     * Filled by ScreenTypeSetter in init; it picks the setup flow there and the action in
     * onTimerFinished, and null matches no branch in either.
     */
    var screenType: VelreLiaActionScreenType? = null
    var firstPlayerId: String?  = null
    var secondPlayerId: String? = null
    /**
     * The werewolf/mafia setup below writes the filtered target list here, along with the role
     * title, enabled and loading flags, and the header title and image pair.
     */
    val alivePlayersLiveData = LiveEvent<List<PlayerWrapped>>()
    val selectedPlayerLiveData = LiveEvent<PlayerWrapped?>()
    val roleTitleLiveData = LiveEvent<Int?>()
    val isEnabledLiveData = LiveEvent<Boolean>()
    val isLoadingLiveData = LiveEvent<Boolean>()
    val actionTitleLiveData = LiveEvent<Int>()
    val actionImagesLiveData = LiveEvent<Pair<Int, Int>>()
    val targetLiveData = LiveEvent<PlayerWrapped?>()
    val confirmEventLiveData = LiveEvent<Unit>()
    val navigateEventLiveData = LiveEvent<Unit>()

    fun finishInitialLoad() {
        hideLoading()
        isInitial = false
    }

    override fun onTimerFinished() {
        when (screenType) {
            // The seer's timeout work runs in its own coroutine block bound to this view model.
            VelreLiaActionScreenType.SEER -> viewModelScope.launch(
                block = HandleSeerInvestigateTimeEndedCoroutine(this@VelreLiaActionViewModel)
            )
            VelreLiaActionScreenType.DETECTIVE -> viewModelScope.launch {
                // A missing game, code or selection becomes an empty string, so the request is
                // still sent rather than skipped.
                val gameId = GameEngine.currentGame?.id ?: ""
                val id = GameEngine.currentGame?.gameCode ?: ""
                val roundNo = GameEngine.roundNo
                val playerId = selectedPlayer?.player?.playerId ?: ""
                // safeApiCall turns the call into a NetworkResult; success needs no UI change,
                // while an error's message goes to the base class's showError.
                when (val response = safeApiCall { detectiveInvestigate(gameId, id, roundNo, playerId) }) {
                    is NetworkResult.Success -> {
                        // Nothing to do on success
                    }

                    is NetworkResult.Error -> {
                        val error = response.apiError
                        showError(error.message)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Example: game id g1, code ABC, round 3 and selected player p7 named Ann give
     * VillagersVotingRequest(g1, ABC, userName, Vote(3, p7, Ann)).
     */
    fun buildVillagersVotingRequest(): VillagersVotingRequest {
        val gameId = GameEngine.currentGame?.id ?: ""
        val id = GameEngine.currentGame?.gameCode ?: ""
        val userName = GameEngine.userName
        val roundNo = GameEngine.roundNo
        val playerId  = selectedPlayer?.player?.playerId ?: ""
        val playerName  = selectedPlayer?.player?.playerName ?: ""
        return VillagersVotingRequest(gameId, id, userName, Vote(
            roundNo,
            playerId,
            playerName
        ))
    }

    /**
     * A row gets the red background, white text and isSelected only when its id equals
     * firstPlayerId and the witch's save is available. For example, ids a, b, c with b passed and
     * a save left highlight only b. A null id or a missing witchTurn highlights none.
     */
    fun buildPlayerList(firstPlayerId: String? = null): MutableList<PlayerWrapped> {
        val alivePlayers = mutableListOf<PlayerWrapped>()
        for(player in GameEngine.alivePlayers) {
            val selected = player.playerId == firstPlayerId && witchTurn?.isSaveAvailable == true
            alivePlayers.add(
                PlayerWrapped(
                    player = player,
                    backgroundColorResId = if(selected) R.color.main_red else R.color.white,
                    btnTitleResId = R.string.role_turn_action_target,
                    btnTextColorResId = if(selected) R.color.white else R.color.main_black,
                    isSelected = selected
                )
            )
        }
        return alivePlayers
    }

    fun showHeader(titleResId: Int, backgroundTopImageResId: Int, backgroundBottomImageResId: Int) = run {
        actionTitleLiveData.value = titleResId
        actionImagesLiveData.value = Pair(backgroundTopImageResId, backgroundBottomImageResId)
    }

    /**
     * Example: an alive villager, wolf, mafia member and quit seer leave only the villager as a
     * kill target, because quitters and both killer teams are removed.
     */
    fun setupUIForWerewolfOrMafiaFlow() {
        val alivePlayers = buildPlayerList(null)
        val notQuitPlayer = alivePlayers.filterNot(IsQuitPredicate)
        val filteredPlayers = notQuitPlayer.filterNot {
            it.player.role == RoleType.SUPERWOLF || it.player.role == RoleType.WOLF
        }
        val mafiaFilteredPlayers = filteredPlayers.filterNot {
            it.player.role == RoleType.GODFATHER || it.player.role == RoleType.MAFIA
        }
        // The list is built synchronously. The launch only posts it with the action disabled and
        // loading off, then sets the red kill header.
        viewModelScope.launch {
            alivePlayersLiveData.value = mafiaFilteredPlayers
            roleTitleLiveData.value = screenType?.titleResId
            isLoadingLiveData.value = false
            isEnabledLiveData.value = false
            showHeader(R.string.role_turn_action_kill, R.mipmap.img_main_red_gradient_top, R.mipmap.img_main_red_gradient_bottom)
        }
    }

    /**
     * Runs after the property initializers above, so every LiveEvent exists before a setup flow
     * writes to it. The extras must be read before the when, which branches on the screenType they
     * set.
     */
    init {
        readExtra(savedStateHandle, "extra.role.turn.action.screen.type", ScreenTypeSetter(this))
        readExtra(savedStateHandle, "extra.witch.turn", WitchTurnSetter(this))
        readExtra(savedStateHandle, "extra.player.id.first", FirstPlayerIdSetter(this))
        readExtra(savedStateHandle, "extra.player.id.second", SecondPlayerIdSetter(this))
        when(screenType) {
            VelreLiaActionScreenType.PRIEST -> viewModelScope.launch(
                block = SetupUIForPriestFlowCoroutine(this@VelreLiaActionViewModel)
            )
            VelreLiaActionScreenType.DOCTOR -> viewModelScope.launch(
                block = SetupUIForDoctorFlowCoroutine(this@VelreLiaActionViewModel)
            )
            // Werewolf and mafia share one setup that runs directly rather than in a launched
            // block.
            VelreLiaActionScreenType.WEREWOLF,
            VelreLiaActionScreenType.MAFIA -> setupUIForWerewolfOrMafiaFlow()
            VelreLiaActionScreenType.VILLAGER,
            VelreLiaActionScreenType.VILLAGER_TIED -> viewModelScope.launch(
                block = VillagerFlowSetup(this@VelreLiaActionViewModel)
            )
            VelreLiaActionScreenType.SEER,
            VelreLiaActionScreenType.DETECTIVE -> viewModelScope.launch(
                block = SeerFlowSetup(this@VelreLiaActionViewModel)
            )
            VelreLiaActionScreenType.PSYCHO -> viewModelScope.launch(
                block = PsychoFlowSetup(this@VelreLiaActionViewModel)
            )
            VelreLiaActionScreenType.WITCH -> viewModelScope.launch(
                block = WitchFlowSetup(this@VelreLiaActionViewModel)
            )
            else -> {}
        }
    }
}

// The player row state under the argument names used above.
private fun PlayerWrapped(player: Player, backgroundColorResId: Int, btnTitleResId: Int, btnTextColorResId: Int, isSelected: Boolean) =
    PlayerWrapped(player = player, backgroundTintResId = backgroundColorResId, targetTextResId = btnTitleResId, textColorResId = btnTextColorResId, isTargetVisible = isSelected)
