/*
 * Runs the night countdown and moves the game on to the next turn when it ends. The timer view's
 * completion is routed through the item view model's finished event rather than calling the shared
 * model directly. So the turn change runs in an observer bound to the view lifecycle, while tick
 * events redraw the remaining time.
 */
package com.altarel.life.apps.view.fragment.goodMorningOrNight

import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.werewolf.R
import app.countdown.CountDownTimerItemViewModel
import app.viewmodel.game.onNextTurn
import app.databinding.AbstractCountDownTimerBinding
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.setTime

class GoodNightFragment : BaseViewModelFragment<AbstractCountDownTimerBinding>() {

    override val layoutResId: Int = R.layout.fragment_good_night
    override val viewModel by viewModels<CountDownTimerItemViewModel>()

    override fun onViewReady() {
        binding.countDownTimer.setOnTimerCompletedAction {
            viewModel.finishedEvent.notifyUnit()
        }
    }

    override fun setupViews() {
        viewModel.tickEvent.observeWith(viewLifecycleOwner) {
            binding.countDownTimer.setTime(it)
        }
        viewModel.finishedEvent.observeWith(viewLifecycleOwner) {
            sharedViewModel.onNextTurn()
        }
    }

    /**
     * Only the subtitle's bottom margin moves; the index argument goes unused.
     */
    override fun onRangeChanged(index: Int, margin: Int) {
        binding.subtitleTV.setMargins(marginBottom = margin)
    }
}
