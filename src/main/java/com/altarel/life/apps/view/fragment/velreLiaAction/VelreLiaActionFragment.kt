/*
 * Drives a screen where the current role picks one living player from a two-column grid, with a
 * countdown timer and an action button. Taps arrive through onPlayerSelected, which stores the
 * choice in the view model's selectedPlayer and pushes restyled copies of PlayerWrapped into
 * selectedPlayerLiveData. Observers registered in setupViews turn that and the other view-model
 * streams into single-item grid redraws, header and button changes, timer starts and navigation.
 * Votes reported on the shared view model's playerVotedEvent raise a per-player counter and badge,
 * which reach the grid through targetLiveData. Every observer is bound to viewLifecycleOwner, so
 * updates stop once the view is destroyed.
 */
package com.altarel.life.apps.view.fragment.velreLiaAction

import android.content.res.Resources
import android.view.View
import androidx.fragment.app.viewModels
import app.adapters.PlayerAdapter
import viewholders.PlayerViewHolder
import app.databinding.CountdownListBaseBinding
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.enums.VelreLiaActionScreenType
import app.velrelia.flow.VelreLiaActionViewModel
import app.ui.binding.BaseViewModelFragment
import ui.decor.GridSpacingItemDecoration
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setupGridLayout
import com.altarel.life.apps.utils.PlayerUtils.isSamePlayer
import utils.replaceWith
import com.altarel.life.apps.utils.copy
import app.viewmodel.game.TiedVotesWaitingNavigation
import app.viewmodel.game.VotesWaitingNavigation
import com.altarel.life.apps.werewolf.R
import app.ui.ext.setOnLeftIconClick
import app.ui.ext.setOnTimerCompletedAction

/**
 * The fragment is the adapter's PlayerClickListener, so every tap on a grid item ends up in
 * onPlayerSelected below.
 */
class VelreLiaActionFragment : BaseViewModelFragment<CountdownListBaseBinding>() , PlayerViewHolder.PlayerClickListener {

    /**
     * The producer returns the fragment itself, so the selection state lives exactly as long as
     * this fragment and is not shared with other screens.
     */
    override val viewModel by viewModels<VelreLiaActionViewModel>(ownerProducer = { this })

    override val layoutResId = R.layout.fragment_role_turn_action

    /**
     * Gives the private accessor its own JVM name; Kotlin callers in this class still write
     * getBinding().
     */
    @JvmName("velreLiaBinding") private fun getBinding() = binding

    /**
     * One adapter instance for the whole fragment: the full list is replaced through items, while
     * single players are repainted through replacePlayer.
     */
    val playersAdapter = PlayerAdapter(this)

    /**
     * The base class's observers are kept by calling super first; this override only adds the vote
     * listener.
     */
    override fun setupObservers() {
        super.setupObservers()
        // response.first is compared with playerId, so it carries the id of the player who
        // received a vote.
        sharedViewModel.playerVotedEvent.observeWith(viewLifecycleOwner) { response ->
            when {
                // A null selection gives an empty string, which equals no vote id unless that id
                // is empty too; otherwise the else branch handles the vote.
                viewModel.selectedPlayer?.player?.playerId.orEmpty() == response.first -> {
                    viewModel.selectedPlayer?.let { player ->
                        player.countOfPlayerSelection++
                        player.isBadgeVisible = true
                        // selectedPlayer is a copy made by onPlayerSelected, not the list entry,
                        // so the new count and badge are mirrored into the matching alive-list
                        // entry to keep both in step. Example: selected count 1, one vote arrives,
                        // both become 2.
                        viewModel.alivePlayersLiveData.value?.find { it.player.playerId == response.first }?.let {
                            it.countOfPlayerSelection = player.countOfPlayerSelection
                            it.isBadgeVisible = true
                        }
                        // The selected copy is posted, not the list entry, so the grid keeps the
                        // selection colours while showing the new badge count.
                        viewModel.targetLiveData.postValue(player)
                    }
                }
                else -> {
                    // For any other player the alive-list entry itself is changed in place and
                    // then posted; if no entry has that id the vote is ignored.
                    viewModel.alivePlayersLiveData.value?.find { it.player.playerId == response.first }?.let { player ->
                        player.countOfPlayerSelection++
                        player.isBadgeVisible = true
                        viewModel.targetLiveData.postValue(player)
                    }
                }
            }
        }
    }

    /**
     * Wires the two user-driven exits: the header's left icon hands control to the shared
     * game-status check, and the timer's end hands it to the view model.
     */
    override fun onViewReady() {
        getBinding().topHeader.setOnLeftIconClick {
            sharedViewModel.checkGameStatus()
        }

        // Runs whether or not a player was chosen; what happens on expiry is decided by
        // onTimerFinished.
        getBinding().countDownTimer.setOnTimerCompletedAction {
            viewModel.onTimerFinished()
        }
    }

    /**
     * Each observer maps one view-model stream onto one part of the layout, so the view model
     * never touches views directly.
     */
    override fun setupViews() {
        // A new alive list replaces all adapter items and redraws the whole grid, dropping any
        // per-item styling not carried in the new list.
        viewModel.alivePlayersLiveData.observeWith(viewLifecycleOwner) {
            playersAdapter.items.replaceWith(it)
            playersAdapter.notifyDataSetChanged()
        }
        // Both targetLiveData and selectedPlayerLiveData repaint only the one matching player;
        // null values are skipped.
        viewModel.targetLiveData.observeWith(viewLifecycleOwner) {
            it?.let(playersAdapter::replacePlayer)
        }
        viewModel.roleTitleLiveData.observeWith(viewLifecycleOwner) {
            it?.let(getBinding().topHeader::setTitleResId)
        }
        // Confirm and navigate events use the same navigation action and differ only in the
        // argument: a normal vote wait versus a tied-vote wait.
        viewModel.confirmEventLiveData.observeWith(viewLifecycleOwner) {
            sharedViewModel.navigateTo(R.id.action_navigate_from_role_turn_action_to_waiting_for_fragment, VotesWaitingNavigation)
        }
        viewModel.selectedPlayerLiveData.observeWith(viewLifecycleOwner) {
            it?.let(playersAdapter::replacePlayer)
        }
        viewModel.actionTitleLiveData.observeWith(viewLifecycleOwner) {
            getBinding().actionBtn.setTitleResId(it)
        }
        viewModel.navigateEventLiveData.observeWith(viewLifecycleOwner) {
            sharedViewModel.navigateTo(R.id.action_navigate_from_role_turn_action_to_waiting_for_fragment, TiedVotesWaitingNavigation)
        }
        // The gradient overlay is shown only while loading is true; onPlayerSelected turns it on
        // for the first valid tap.
        viewModel.isLoadingLiveData.observeWith(viewLifecycleOwner) { active ->
            getBinding().gradientView.visibility = if (active) View.VISIBLE else View.GONE
        }
        // The button and the spacer under it appear and disappear together, so the grid's bottom
        // space follows the button.
        viewModel.isEnabledLiveData.observeWith(viewLifecycleOwner) { enabled ->
            getBinding().actionBtn.visibility = if (enabled) View.VISIBLE else View.GONE
            getBinding().buttonExtraSpaceView.visibility = if (enabled) View.VISIBLE else View.GONE
        }
        // Each new duration restarts the timer, so a repeated emission resets the countdown.
        viewModel.countDownSeconds.observeWith(viewLifecycleOwner) { duration ->
            getBinding().countDownTimer.startTimer(duration)
        }

        viewModel.actionImagesLiveData.observeWith(viewLifecycleOwner) { imgs ->
            getBinding().actionBtn.setBackgroundResId(imgs)
        }
    }

    /**
     * The spacer's bottom margin is 128 dp turned into pixels with the system density and
     * truncated, for example 128 × 2.75 = 352 px.
     */
    override fun preSetupViews() {

        // 128dp converted to pixels
        setMargins(
            view = getBinding().buttonExtraSpaceView,
            bottom = (128 * Resources.getSystem().displayMetrics.density).toInt())

        // Two columns with 24 spacing
        getBinding().playersRV.setupGridLayout(
            playersAdapter,
            2,
            GridSpacingItemDecoration(24)
        )
    }

    /**
     * topValue pushes the header down and bottomValue lifts both the spacer and the action button
     * by the same margin.
     */
    override fun onRangeChanged(topValue: Int, bottomValue: Int) {

        setMargins(getBinding().topHeader, top = topValue)

        setMargins(getBinding().insetsExtraSpaceView, bottom = bottomValue)

        setMargins(getBinding().actionBtn, bottom = bottomValue)
    }

    /**
     * Nothing happens unless the view model is in its initial state. Loading, enabled and title
     * changes use postValue and are applied later on the main thread, while selection changes use
     * setValue and reach the adapter at once.
     */
    override fun onPlayerSelected(player: PlayerWrapped) {
        // If several postValue calls land before the main thread runs, LiveData delivers only the
        // last one, so the witch's fallback branch, which posts false, overrides the true posted
        // here.
        if (viewModel.isInitial) {
            viewModel.roleTitleLiveData.postValue(R.string.confirm)
            viewModel.isLoadingLiveData.postValue(true)
            viewModel.isEnabledLiveData.postValue(true)
            // Every role except WITCH follows one pattern with its own highlight colour: green for
            // DOCTOR, violet for SEER and DETECTIVE, blue for PRIEST, red for the others. Screen
            // types not listed fall to else and change nothing.
            when (viewModel.screenType) {
                VelreLiaActionScreenType.DOCTOR -> {
                    // First choice: the same styled copy is stored as selectedPlayer and shown in
                    // the grid.
                    if (viewModel.selectedPlayer == null) {
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_green, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_green, iconTextResId = R.color.white))
                    } else if (!isSamePlayer(player, viewModel.selectedPlayer?.player?.playerId.orEmpty()))  {
                        // Switching players needs two setValue calls in a row: the old choice is
                        // repainted white with black text, then the new one is painted. With
                        // setValue both reach the observer; with postValue only the second would
                        // arrive. Tapping the current choice again does nothing.
                        viewModel.selectedPlayerLiveData.setValue(viewModel.selectedPlayer!!.copy(iconBackgroundResId = R.color.white, iconTextResId = R.color.main_black))
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_green, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_green, iconTextResId = R.color.white))
                    }
                }
                // Same steps as DOCTOR, with violet as the highlight.
                VelreLiaActionScreenType.SEER,
                VelreLiaActionScreenType.DETECTIVE,
                    -> {
                    if (viewModel.selectedPlayer == null) {
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_violet, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_violet, iconTextResId = R.color.white))
                    } else if (!isSamePlayer(player, viewModel.selectedPlayer?.player?.playerId.orEmpty())) {
                        viewModel.selectedPlayerLiveData.setValue(viewModel.selectedPlayer!!.copy(iconBackgroundResId = R.color.white, iconTextResId = R.color.main_black))
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_violet, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_violet, iconTextResId = R.color.white))
                    }
                }
                // Same steps as DOCTOR, with red as the highlight, for both the normal and the
                // tied vote.
                VelreLiaActionScreenType.VILLAGER,
                VelreLiaActionScreenType.VILLAGER_TIED,
                    -> {
                    if (viewModel.selectedPlayer == null) {
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white))
                    } else if (!isSamePlayer(player, viewModel.selectedPlayer?.player?.playerId.orEmpty())) {
                        viewModel.selectedPlayerLiveData.setValue(viewModel.selectedPlayer!!.copy(iconBackgroundResId = R.color.white, iconTextResId = R.color.main_black))
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white))
                    }
                }
                // Same steps as DOCTOR, with red as the highlight.
                VelreLiaActionScreenType.PSYCHO -> {
                    if (viewModel.selectedPlayer == null) {
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white))
                    } else if (!isSamePlayer(player, viewModel.selectedPlayer?.player?.playerId.orEmpty())) {
                        viewModel.selectedPlayerLiveData.setValue(viewModel.selectedPlayer!!.copy(iconBackgroundResId = R.color.white, iconTextResId = R.color.main_black))
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white))
                    }
                }
                // Same steps as DOCTOR, with blue as the highlight.
                VelreLiaActionScreenType.PRIEST -> {
                    if (viewModel.selectedPlayer == null) {
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_blue, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_blue, iconTextResId = R.color.white))
                    } else if (!isSamePlayer(player, viewModel.selectedPlayer?.player?.playerId.orEmpty())) {
                        viewModel.selectedPlayerLiveData.setValue(viewModel.selectedPlayer!!.copy(iconBackgroundResId = R.color.white, iconTextResId = R.color.main_black))
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_blue, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_blue, iconTextResId = R.color.white))
                    }
                }
                // Same steps as DOCTOR, with red as the highlight.
                VelreLiaActionScreenType.MAFIA,
                VelreLiaActionScreenType.WEREWOLF,
                    -> {
                    if (viewModel.selectedPlayer == null) {
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white))
                    } else if (!isSamePlayer(player, viewModel.selectedPlayer?.player?.playerId.orEmpty())) {
                        viewModel.selectedPlayerLiveData.setValue(viewModel.selectedPlayer!!.copy(iconBackgroundResId = R.color.white, iconTextResId = R.color.main_black))
                        viewModel.selectedPlayer = player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white)
                        viewModel.selectedPlayerLiveData.setValue(player.copy(iconBackgroundResId = R.color.main_red, iconTextResId = R.color.white))
                    }
                }
                // The witch's choice depends on witchTurn: tapping its target can mean save
                // (green) while isSaveAvailable is true, and tapping anyone else can mean kill
                // (red) while isKillAvailable is true. The header shows the action that matches
                // the current choice.
                VelreLiaActionScreenType.WITCH -> {
                    val selectedPlayer = viewModel.selectedPlayer
                    // With a choice already made, a tap either switches to another player or, when
                    // skipping is allowed, clears the choice.
                    if (selectedPlayer != null) {
                        // Switching is checked in order: save first, then kill. If neither
                        // applies, the selection stays as it was and only the title is posted
                        // again.
                        if (!isSamePlayer(player, selectedPlayer.player.playerId)) {
                            // Switching to the saveable target always clears the previous mark to
                            // white, even if the previous choice was a kill.
                            if (viewModel.witchTurn?.isSaveAvailable == true && player.player.playerId == viewModel.witchTurn?.targetId) {
                                viewModel.selectedPlayerLiveData.value?.let {
                                    viewModel.selectedPlayerLiveData.setValue(
                                        it.copy(
                                            iconBackgroundResId = R.color.white,
                                            iconTextResId = R.color.main_black
                                        )
                                    )
                                }
                                viewModel.selectedPlayer = player.copy(
                                    iconBackgroundResId = R.color.main_green,
                                    iconTextResId = R.color.white
                                )
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.main_green,
                                        iconTextResId = R.color.white
                                    )
                                )
                                viewModel.showHeader(
                                    R.string.role_turn_action_save_life,
                                    R.mipmap.img_main_green_gradient_top,
                                    R.mipmap.img_main_green_gradient_bottom,
                                )
                            } else if (viewModel.witchTurn?.isKillAvailable == true) {
                                // The previous choice stays marked red if it is the target that can still be saved
                                val keepsTargetMark = isSamePlayer(selectedPlayer, viewModel.witchTurn?.targetId) &&
                                        viewModel.witchTurn?.isSaveAvailable == true
                                // Example: the target was chosen as a kill while save is still
                                // possible, and the witch now picks someone else. The target
                                // returns to red and white rather than plain white, so it still
                                // shows as the attacked player.
                                val previousBackground = if (keepsTargetMark) R.color.main_red else R.color.white
                                val previousText = if (keepsTargetMark) R.color.white else R.color.main_black
                                // The restyle starts from the LiveData's current value, not from
                                // selectedPlayer, so it is skipped if nothing has been shown yet.
                                viewModel.selectedPlayerLiveData.value?.let {
                                    viewModel.selectedPlayerLiveData.setValue(
                                        it.copy(
                                            iconBackgroundResId = previousBackground,
                                            iconTextResId = previousText
                                        )
                                    )
                                }
                                // The new kill choice replaces selectedPlayer before it is shown,
                                // keeping the stored choice and the painted one the same.
                                viewModel.selectedPlayer = player.copy(
                                    iconBackgroundResId = R.color.main_red,
                                    iconTextResId = R.color.white
                                )
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.main_red,
                                        iconTextResId = R.color.white
                                    )
                                )
                                viewModel.showHeader(
                                    R.string.role_turn_action_kill,
                                    R.mipmap.img_main_red_gradient_top,
                                    R.mipmap.img_main_red_gradient_bottom,
                                )
                            }
                            // Posted on every switch attempt, including one where neither save nor
                            // kill applied.
                            viewModel.witchTurn?.let {
                                viewModel.roleTitleLiveData.postValue(it.titleResId)
                            }
                        } else if (viewModel.witchTurn?.isSkipAvailable == true) {
                            // Tapping the selected player again deselects it
                            if (player.player.playerId == viewModel.witchTurn?.targetId && viewModel.witchTurn?.isSaveAvailable == true) {
                                // Deselecting the saveable target paints it red and white again,
                                // back to its attacked look rather than plain white.
                                viewModel.selectedPlayer = null
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.main_red,
                                        iconTextResId = R.color.white
                                    )
                                )
                            } else {
                                // Any other deselected player goes back to plain white and black.
                                viewModel.selectedPlayer = null
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.white,
                                        iconTextResId = R.color.main_black
                                    )
                                )
                            }
                            viewModel.witchTurn?.let {
                                viewModel.roleTitleLiveData.postValue(it.titleResId)
                            }
                            // After a deselection the header shows the skip action.
                            viewModel.showHeader(
                                R.string.role_turn_action_skip,
                                R.mipmap.img_main_violet_gradient_top,
                                R.mipmap.img_main_violet_gradient_bottom,
                            )
                        }
                    } else {
                        // The first choice of the turn takes the first branch that matches: save
                        // the target, kill someone else, kill the target once saving is gone, or
                        // else nothing can be chosen.
                        when {
                            // isSaveAvailable must be exactly true; a null witchTurn fails this
                            // test and the next ones and falls to else.
                            player.player.playerId == viewModel.witchTurn?.targetId && viewModel.witchTurn?.isSaveAvailable == true -> {
                                viewModel.selectedPlayer = player.copy(
                                    iconBackgroundResId = R.color.main_green,
                                    iconTextResId = R.color.white
                                )
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.main_green,
                                        iconTextResId = R.color.white
                                    )
                                )
                                viewModel.showHeader(
                                    R.string.role_turn_action_save_life,
                                    R.mipmap.img_main_green_gradient_top,
                                    R.mipmap.img_main_green_gradient_bottom,
                                )
                            }
                            // The kill branch for non-targets leaves the title unchanged, unlike
                            // the target-kill branch below.
                            player.player.playerId != viewModel.witchTurn?.targetId && viewModel.witchTurn?.isKillAvailable == true -> {
                                viewModel.selectedPlayer = player.copy(
                                    iconBackgroundResId = R.color.main_red,
                                    iconTextResId = R.color.white
                                )
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.main_red,
                                        iconTextResId = R.color.white
                                    )
                                )
                                viewModel.showHeader(
                                    R.string.role_turn_action_kill,
                                    R.mipmap.img_main_red_gradient_top,
                                    R.mipmap.img_main_red_gradient_bottom,
                                )
                            }
                            // The attacked player can be selected for killing when saving is no
                            // longer possible and killing is still available.
                            player.player.playerId == viewModel.witchTurn?.targetId && viewModel.witchTurn?.isSaveAvailable == false && viewModel.witchTurn?.isKillAvailable == true -> {
                                // This branch requires isSaveAvailable to be exactly false, so a
                                // null save flag does not allow the target to be killed.
                                viewModel.selectedPlayer = player.copy(
                                    iconBackgroundResId = R.color.main_red,
                                    iconTextResId = R.color.white
                                )
                                viewModel.selectedPlayerLiveData.setValue(
                                    player.copy(
                                        iconBackgroundResId = R.color.main_red,
                                        iconTextResId = R.color.white
                                    )
                                )
                                viewModel.witchTurn?.let {
                                    viewModel.roleTitleLiveData.postValue(it.titleResId)
                                }
                                viewModel.showHeader(
                                    R.string.role_turn_action_kill,
                                    R.mipmap.img_main_red_gradient_top,
                                    R.mipmap.img_main_red_gradient_bottom,
                                )
                            }
                            else -> {
                                // No valid action for this tap: the title is posted, and the false
                                // values posted here win over the earlier true ones, so the
                                // overlay and the button stay hidden.
                                viewModel.witchTurn?.let {
                                    viewModel.roleTitleLiveData.postValue(it.titleResId)
                                }
                                // Both resets are needed because the start of onPlayerSelected has
                                // already posted true for each flag.
                                viewModel.isLoadingLiveData.postValue(false)
                                viewModel.isEnabledLiveData.postValue(false)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
