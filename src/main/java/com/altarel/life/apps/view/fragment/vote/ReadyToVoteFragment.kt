/*
 * Shows the countdown before the villagers vote and moves to the role-turn screen when the view
 * model signals. The header's left icon goes to the shared game-exit handler. Timer completion is
 * turned into two observable flags on ReadyToVoteViewModel, and observers in setupViews map those
 * flags to button visibility. Navigation is driven only by refreshSignal, never directly by the
 * timer callback.
 */
package com.altarel.life.apps.view.fragment.vote

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import app.databinding.BaseGameBinding
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.viewmodel.game.VillagerTurnNavigation
import app.viewmodel.vote.ReadyToVoteViewModel
import com.altarel.life.apps.werewolf.R
import app.ui.ext.setOnLeftIconClick
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.updateCountDown

class ReadyToVoteFragment : BaseViewModelFragment<BaseGameBinding>() {

    companion object

    private val viewModelDelegate = viewModels<ReadyToVoteViewModel>()
    override val viewModel get() = viewModelDelegate.value
    override val layoutResId = R.layout.fragment_ready_to_vote

    override fun onViewReady() {
        binding.topHeader.setOnLeftIconClick {
            sharedViewModel.handleGameExit()
        }

        binding.countDownTimer.setOnTimerCompletedAction {
            // When the countdown ends, the holy-water option is withdrawn and the action button
            // follows isAiModerated(). Both changes reach the views only through the observers
            // registered in setupViews, not by touching the buttons here.
            viewModel.priestCanThrow.value = false
            viewModel.aiModerated.value = viewModel.isAiModerated()
        }
    }

    override fun setupViews() {
        // Any emission navigates, whatever its value, and passes VillagerTurnNavigation as the
        // extras for the role-turn screen.
        viewModel.refreshSignal.observeWith(viewLifecycleOwner) {
            sharedViewModel.navigateTo(
                R.id.action_navigate_from_ready_to_vote_to_role_turn_action_fragment,
                VillagerTurnNavigation
            )
        }

        viewModel.countDownSeconds.observeWith(viewLifecycleOwner) { countDownSeconds ->
            binding.countDownTimer.updateCountDown(countDownSeconds)
        }

        viewModel.aiModerated.observeWith(viewLifecycleOwner) { isAiModerated ->
            binding.actionBtn.visibility = if (isAiModerated) View.VISIBLE else View.GONE
        }

        viewModel.priestCanThrow.observeWith(viewLifecycleOwner) { canThrowAway ->
            binding.throwHolyWaterBtn.visibility = if (canThrowAway) View.VISIBLE else View.GONE
        }
    }

    override fun onRangeChanged(topEdge: Int, bottomEdge: Int) {
        binding.topHeader.setMargins(top = topEdge)
        binding.actionBtn.setMargins(bottom = bottomEdge)
        binding.throwHolyWaterBtn.setMargins(bottom = bottomEdge)
    }
}
