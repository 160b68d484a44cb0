/*
 * Binds the night-action and voting screen to a VelreLiaActionViewModel and turns the primary
 * button's click into the action for the current screen type. Bit 0x1 of dirtyFlags records a new
 * view model, and bit 0x2 a full rebind. Only 0x2 makes executeBindings attach the click listener.
 * onClick reads the view model at click time, builds the request for its role and launches the
 * matching action in viewModelScope.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.altarel.life.apps.utils.copy
import app.viewmodel.game.isCurrentUserTurn
import app.velrelia.flow.investigate
import app.velrelia.flow.killVictimAsMafia
import app.velrelia.flow.killVictimAsPsycho
import app.velrelia.flow.killVictimAsWerewolf
import app.velrelia.flow.VelreLiaActionViewModel
import app.velrelia.flow.saveLife
import app.velrelia.flow.SkipOrKillOrSaveAction
import app.velrelia.flow.ThrowHolyWaterAction
import app.velrelia.flow.VillagerTiedVoteAction
import app.velrelia.flow.VillagerVoteAction
import callback.CallbackWrapper
import com.altarel.life.apps.entity.killing.MafiaKillingRecord
import com.altarel.life.apps.entity.killing.WerewolfKillingRecord
import com.altarel.life.apps.entity.request.MafiaKillingRequest
import com.altarel.life.apps.entity.request.WerewolfKillingRequest
import com.altarel.life.apps.entity.request.WitchChoiceRequest
import com.altarel.life.apps.entity.witch.WitchChoiceRecord
import com.altarel.life.apps.enums.VelreLiaActionScreenType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R

class VelreLiaBinding private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : CountdownListBaseBinding(
    bindingComponent,
    view,
    0,
    os[1] as com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView,
    os[4] as android.view.View,
    os[7] as com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView,
    os[6] as android.view.View,
    os[5] as android.view.View,
    os[3] as androidx.recyclerview.widget.RecyclerView,
    os[2] as com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView
), CallbackWrapper.Listener {

    /**
     * Starts with every bit set, but the init block below overwrites it with 0x2 before any
     * binding runs. Every read and write locks on this binding.
     */
    private var dirtyFlags: Long = -1L

    /**
     * mapBindings fills eight slots. Slots 2 to 7 come from VIEW_INDEX_BY_ID, and slots 0 and 1
     * are the root layout and primary button whose tags init clears. The private constructor casts
     * each slot to the type the base class expects.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        androidx.databinding.ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            8,
            null,
            VIEW_INDEX_BY_ID
        )
    )

    /**
     * Replaces the flags rather than OR-ing them, so a pending 0x1 is dropped; executeBindings
     * never reads 0x1 anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Accepts only variable id 1, the view model; any other id returns false to report it was not
     * handled. Storing the view model schedules a rebind without rewiring the button, since
     * onClick reads the view model when the click arrives.
     */
    override fun setVariable(i: Int, o: Any?): Boolean {
        var z = 0
        z = when {
            1 == i -> {
                this.viewModel = o as VelreLiaActionViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                this.notifyPropertyChanged(1)

                this.requestRebind()
                1
            }

            else -> 0
        }
        return z != 0
    }

    /**
     * Copies and clears the flags under the lock, then works on the copy, so a flag set during
     * this pass waits for the next one.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            primaryButton.setOnClickListener(clickListener)
        }
    }

    companion object {
        /**
         * Maps layout view ids to slots in the mapBindings array; slots 0 and 1 have no entry
         * here.
         */
        private val VIEW_INDEX_BY_ID = SparseIntArray()

        init {
            VIEW_INDEX_BY_ID.put(R.id.topHeader, 2)
            VIEW_INDEX_BY_ID.put(R.id.playersRV, 3)
            VIEW_INDEX_BY_ID.put(R.id.buttonExtraSpaceView, 4)
            VIEW_INDEX_BY_ID.put(R.id.insetsExtraSpaceView, 5)
            VIEW_INDEX_BY_ID.put(R.id.gradientView, 6)
            VIEW_INDEX_BY_ID.put(R.id.countDownTimer, 7)
        }
    }

    /**
     * Sends button clicks to onClick with callback id 1. It is initialised before the init block
     * runs.
     */
    private val clickListener: android.view.View.OnClickListener = CallbackWrapper(this, 1)

    /**
     * Runs after the field initializers above, so dirtyFlags becomes 0x2 and the first
     * executeBindings attaches clickListener.
     */
    init {
        this.primaryButton.setTag(null)
        val _roots = os[0] as androidx.constraintlayout.widget.ConstraintLayout
        _roots.setTag(null)
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are bound, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * The callback id i is not checked; with no view model set, a click does nothing.
     */
    override fun onClick(i: Int, view: android.view.View) {
        val viewModel = viewModel
        if (viewModel != null) {
            when (viewModel.screenType) {
                VelreLiaActionScreenType.DOCTOR -> {
                    viewModel.prepareTurn()
                    viewModel.viewModelScope.launch { viewModel.saveLife() }
                }

                // Seer and detective reveal the result on screen before investigating. The button
                // is disabled, loading is hidden and the selected player is recoloured: red for a
                // WOLF or MAFIA role, green for any other.
                VelreLiaActionScreenType.SEER, VelreLiaActionScreenType.DETECTIVE -> {
                    viewModel.roleTitleLiveData.postValue(R.string.role)
                    viewModel.isEnabledLiveData.postValue(false)
                    viewModel.isLoadingLiveData.postValue(false)
                    viewModel.clearPendingState()
                    viewModel.isInitial = false

                    viewModel.selectedPlayer?.let {
                        // setValue updates the selection at once, which is allowed because click
                        // handlers run on the main thread.
                        viewModel.selectedPlayerLiveData.setValue(
                            it.copy(
                                bgColorRes = if (it.player.role != RoleType.WOLF && it.player.role != RoleType.MAFIA) R.color.main_green else R.color.main_red,
                                contentColorRes = R.color.white,
                                selectable = true
                            )
                        )
                    }
                    if (GameEngine.isCurrentUserTurn()) {
                        viewModel.countDownSeconds.postValue(3000L)
                    }

                    viewModel.viewModelScope.launch { viewModel.investigate() }
                }

                VelreLiaActionScreenType.WITCH -> {

                    viewModel.prepareTurn()

                    // Null when no player is picked, which marks the choice as a skip below.
                    val selectedId = viewModel.selectedPlayer?.player?.playerId

                    // Saving needs the selected player to be the witch turn's target and a save
                    // still available. isKilled is true only when a player is picked, not saved
                    // and a kill is available, so the two flags are never both set.
                    val isSaveAvailable = selectedId == viewModel.witchTurn?.targetId
                            && viewModel.witchTurn?.isSaveAvailable == true
                    // Example with target p2 and both save and kill available. Picking p2 gives
                    // isSaved true and isKilled false, and picking p3 gives isKilled true. Picking
                    // nobody gives isSkip true, with an empty player id and name.
                    val record = WitchChoiceRecord(
                        round = GameEngine.roundNo,
                        witchName = GameEngine.userName,
                        playerId = selectedId ?: "",
                        playerName = viewModel.selectedPlayer?.player?.playerName ?: "",
                        isKilled = selectedId != null && isSaveAvailable.not()
                                && viewModel.witchTurn?.isKillAvailable == true,
                        isSaved = isSaveAvailable,
                        isSkip = viewModel.selectedPlayer == null
                    )
                    // A missing game id or code becomes an empty string, so the request can still
                    // be built.
                    val request = WitchChoiceRequest(
                        gameId = GameEngine.currentGame?.id ?: "",
                        gameCode = GameEngine.currentGame?.gameCode ?: "",
                        record
                    )

                    // The engine learns of the skip synchronously, before the action coroutine
                    // starts.
                    if (viewModel.selectedPlayer == null) {
                        GameEngine.onWitchDecideToSkip()
                    }

                    viewModel.viewModelScope.launch { SkipOrKillOrSaveAction(request, viewModel).execute() }
                }

                // No loading state is set here. With no selection, the record carries an empty
                // player id, name and role.
                VelreLiaActionScreenType.WEREWOLF -> {
                    val request = WerewolfKillingRequest(
                        gameId = GameEngine.currentGame?.id ?: "",
                        gameCode = GameEngine.currentGame?.gameCode ?: "",
                        killingRecord = WerewolfKillingRecord(
                            werewolfSerialNo = GameEngine.userSerialNo,
                            round = GameEngine.roundNo,
                            playerId = viewModel.selectedPlayer?.player?.playerId ?: "",
                            playerName = viewModel.selectedPlayer?.player?.playerName ?: "",
                            playerRole = viewModel.selectedPlayer?.player?.role?.roleName
                                ?: ""
                        )
                    )
                    viewModel.viewModelScope.launch { viewModel.killVictimAsWerewolf(request) }
                }

                // Same shape as the werewolf request, except that the record carries the mafia's
                // name instead of the victim's role.
                VelreLiaActionScreenType.MAFIA -> {
                    val request = MafiaKillingRequest(
                        gameId = GameEngine.currentGame?.id ?: "",
                        gameCode = GameEngine.currentGame?.gameCode ?: "",
                        killingRecord = MafiaKillingRecord(
                            mafiaSerialNo = GameEngine.userSerialNo,
                            round = GameEngine.roundNo,
                            playerId = viewModel.selectedPlayer?.player?.playerId ?: "",
                            playerName = viewModel.selectedPlayer?.player?.playerName ?: "",
                            mafiaName = GameEngine.userName
                        )
                    )
                    viewModel.viewModelScope.launch { viewModel.killVictimAsMafia(request) }
                }

                VelreLiaActionScreenType.PSYCHO -> {
                    viewModel.prepareTurn()

                    viewModel.viewModelScope.launch { viewModel.killVictimAsPsycho() }
                }

                VelreLiaActionScreenType.PRIEST -> {
                    viewModel.prepareTurn()

                    viewModel.viewModelScope.launch { ThrowHolyWaterAction(viewModel).execute() }
                }

                VelreLiaActionScreenType.VILLAGER -> {
                    // The request is built before launching, so it reflects the state at click
                    // time.
                    val request = viewModel.buildVillagersVotingRequest()

                    viewModel.viewModelScope.launch { VillagerVoteAction(request, viewModel).execute() }
                }

                VelreLiaActionScreenType.VILLAGER_TIED -> {
                    val request = viewModel.buildVillagersVotingRequest()

                    viewModel.viewModelScope.launch { VillagerTiedVoteAction(request, viewModel).execute() }
                }

                else -> {}
            }
        }
    }
}

// The screen's state around an action, as the click handler asks for it: a request starts loading,
// and the seer's reveal stops it before its countdown.
private fun VelreLiaActionViewModel.prepareTurn() = showLoading()

/**
 * Called only from the seer and detective branch, right after the button is disabled.
 */
private fun VelreLiaActionViewModel.clearPendingState() = hideLoading()
