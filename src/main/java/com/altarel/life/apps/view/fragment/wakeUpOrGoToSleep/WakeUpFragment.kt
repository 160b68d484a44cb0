/*
 * Runs the night wake-up screen of the game. It binds the values that WakeUpViewModel publishes to
 * the title, hint, background, icon, action button and countdown timer, and sends the timer's
 * completion back to that view model. Role events that arrive through the same view model move the
 * app through sharedViewModel. Either the shared role-turn screen opens when GameEngine says it is
 * the current user's turn, or, when werewolves or mafia skip, the go-to-sleep sound plays and the
 * go-to-sleep screen opens. A fool win ends the game from here, and system bar sizes become view
 * margins.
 */
package com.altarel.life.apps.view.fragment.wakeUpOrGoToSleep

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.GoToSleepEvent
import com.altarel.life.apps.werewolf.R
import app.databinding.GradientButtonBindingBase as FragmentWakeUpBinding
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.viewmodel.game.adDelayCoroutine
import app.viewmodel.game.CountDownTimerBundleSetter
import app.viewmodel.game.CountDownTimerNavigation
import app.viewmodel.game.DetectiveRoleBundleSetter
import app.viewmodel.game.DoctorRoleBundleSetter
import app.viewmodel.game.MafiaScreenExtrasSetter
import app.viewmodel.game.PsychoScreenExtrasSetter
import app.viewmodel.game.SeerTurnNavigation
import app.viewmodel.game.WerewolfTurnNavigation
import app.viewmodel.game.WitchTurnNavigation
import app.viewmodel.game.isCurrentUserTurn
import app.viewmodel.game.isMafiasSkipTurn
import app.viewmodel.game.isWerewolvesSkipTurn
import kotlinx.coroutines.launch
import app.game.night.CongratulationsNavigation
import app.session.UserStore
import prefs.setBoolean
import game.wakeup.viewmodel.WakeUpViewModel
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.setSeconds

class WakeUpFragment : BaseViewModelFragment<FragmentWakeUpBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val layoutResId = R.layout.fragment_wake_up
    /**
     * viewModels() scopes WakeUpViewModel to this fragment, so it lasts across configuration
     * changes but not after the fragment is removed.
     */
    override val viewModel: WakeUpViewModel by viewModels()

    override fun onViewReady() {
        // The fragment only forwards the timer's end. The view model decides what happens next,
        // and that result comes back through the observers set up in setupViews.
        binding.countDownTimer.setOnTimerCompletedAction {
            viewModel.onTimerFinished()
        }
    }

    override fun setupViews() {
        // Four observers write titleTV: titleResId, angelAction, playerCount and roundNumber. The
        // text on screen is whichever of them emitted last.
        viewModel.run {
            // progressPercent carries a string resource id for the button title. The other
            // progress values below also carry resource ids or, for progressVisible, a visibility
            // flag.
            progressPercent.observeWith(viewLifecycleOwner) { titleId ->
                binding.actionButton.setTitleResId(titleId)
            }
            progressStep.observeWith(viewLifecycleOwner) { hintRes ->
                binding.hintTV.setText(hintRes)
            }
            titleResId.observeWith(viewLifecycleOwner) { titleRes ->
                binding.titleTV.setText(titleRes)
            }
            progressValue.observeWith(viewLifecycleOwner) { backgroundRes ->
                binding.backgroundIV.setImageResource(backgroundRes)
            }
            progressRange.observeWith(viewLifecycleOwner) { bgRes ->
                binding.actionButton.setBackgroundResId(bgRes)
            }
            progressTotal.observeWith(viewLifecycleOwner) { iconRes ->
                binding.iconIV.setImageResource(iconRes)
            }
            // A false value uses GONE rather than INVISIBLE, so the hidden button takes no layout
            // space.
            progressVisible.observeWith(viewLifecycleOwner) { visible ->
                binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
            }
            countDownSeconds.observeWith(viewLifecycleOwner) { seconds ->
                binding.countDownTimer.setSeconds(seconds)
            }
            seerAction.observeWith(viewLifecycleOwner) {
                // isCurrentUserTurn() is evaluated when the event arrives. Every role branch here
                // targets the same role-turn destination and differs only in the argument setter
                // it passes.
                sharedViewModel.navigateToIf(
                    R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                    GameEngine.isCurrentUserTurn(),
                    SeerTurnNavigation
                )
            }
            werewolfAction.observeWith(viewLifecycleOwner) {
                sharedViewModel.run {
                    // On a werewolf skip, the sound plays and the go-to-sleep screen opens without
                    // the current-turn check that the else branch applies.
                    if (GameEngine.isWerewolvesSkipTurn()) {
                        playEventSound(GoToSleepEvent(), true)
                        navigateTo(
                            R.id.action_navigate_from_wake_up_to_go_to_sleep_fragment,
                            CountDownTimerNavigation
                        )
                    } else {
                        navigateToIf(
                            R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                            GameEngine.isCurrentUserTurn(),
                            WerewolfTurnNavigation
                        )
                    }
                }
            }
            mafiaAction.observeWith(viewLifecycleOwner) {
                sharedViewModel.run {
                    // This mirrors the werewolf skip, but the go-to-sleep screen receives
                    // CountDownTimerBundleSetter instead.
                    if (GameEngine.isMafiasSkipTurn()) {
                        playEventSound(GoToSleepEvent(), true)
                        navigateTo(
                            R.id.action_navigate_from_wake_up_to_go_to_sleep_fragment,
                            CountDownTimerBundleSetter
                        )
                    } else {
                        navigateToIf(
                            R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                            GameEngine.isCurrentUserTurn(),
                            MafiaScreenExtrasSetter
                        )
                    }
                }
            }
            detectiveAction.observeWith(viewLifecycleOwner) {
                sharedViewModel.navigateToIf(
                    R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                    GameEngine.isCurrentUserTurn(),
                    DetectiveRoleBundleSetter
                )
            }
            angelAction.observeWith(viewLifecycleOwner) {
                // For the angel, the event value is formatted into the title string, and no
                // navigation happens.
                binding.titleTV.text = getString(R.string.wake_up_title_angel, it)
            }
            angelDied.observeWith(viewLifecycleOwner) {
                // The angel's death is reported straight to GameEngine, not through either view
                // model.
                GameEngine.onAngelDied()
            }
            doctorAction.observeWith(viewLifecycleOwner) {
                sharedViewModel.navigateToIf(
                    R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                    GameEngine.isCurrentUserTurn(),
                    DoctorRoleBundleSetter
                )
            }
            psychoAction.observeWith(viewLifecycleOwner) {
                sharedViewModel.navigateToIf(
                    R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                    GameEngine.isCurrentUserTurn(),
                    PsychoScreenExtrasSetter
                )
            }
            witchTurnEvent.observeWith(viewLifecycleOwner) {
                // Unlike the other roles, the witch's setter is built from the event's payload.
                sharedViewModel.navigateToIf(
                    R.id.action_navigate_from_wake_up_to_role_turn_action_fragment,
                    GameEngine.isCurrentUserTurn(),
                    WitchTurnNavigation(it)
                )
            }
            // The fool wins: publish the result and mark the game as completed
            foolAction.observeWith(viewLifecycleOwner) {
                sharedViewModel.run {
                    // Completion is signalled first, then gameResultEvent gets the FOOL winner
                    // details. The stored flags, the ad delay and the end sound follow in that
                    // order.
                    gameCompletedEvent.notifyUnit()
                    gameResultEvent.value = CongratulationsNavigation.congratulationsDetails(GameWinnerType.FOOL)
                    UserStore.preferences.setBoolean("is.need.show.ads", true)
                    // This second flag is written with edit().apply(), which commits in memory at
                    // once and writes to disk asynchronously.
                    UserStore.preferences.edit().putBoolean("game.completed", true).apply()
                    // The coroutine runs in sharedViewModel's viewModelScope and receives
                    // sharedViewModel itself, so it does not depend on this fragment's view
                    // staying alive.
                    viewModelScope.launch { adDelayCoroutine(this@run) }
                    gameEndSoundEvent.notifyUnit()
                }
            }
            playerCount.observeWith(viewLifecycleOwner) {
                // playerCount is formatted into the mafia-numbered title string, and roundNumber
                // into the werewolf-numbered one.
                binding.titleTV.text = getString(R.string.wake_up_title_mafia_no, it)
            }
            roundNumber.observeWith(viewLifecycleOwner) {
                binding.titleTV.text = getString(R.string.wake_up_title_werewolf_no, it)
            }
        }
    }

    override fun onRangeChanged(statusBar: Int, navigationBar: Int) {
        // The status bar size pushes the title down, and the navigation bar size lifts the hint
        // and the button. For example, values of 24 and 48 give the title a top margin of 24, and
        // the hint and button bottom margins of 48.
        binding.run {
            titleTV.setMargins(top = statusBar)
            hintTV.setMargins(bottom = navigationBar)
            actionButton.setMargins(bottom = navigationBar)
        }
    }
}
