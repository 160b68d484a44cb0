/*
 * Runs the morning countdown and, when it ends, tells the shared game model that everyone has
 * woken up. The timer view's completion callback posts to the view model's finished event. That
 * event's observer makes the wake-up call, while tick events redraw the remaining time on the same
 * timer view.
 */
package com.altarel.life.apps.view.fragment.goodMorningOrNight

import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.werewolf.R
import app.countdown.CountDownTimerViewModel
import app.viewmodel.game.onEveryoneWakeUp
import app.databinding.TitleBindingBase
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.setTime

class GoodMorningFragment : BaseViewModelFragment<TitleBindingBase>() {

    override val layoutResId: Int = R.layout.fragment_good_morning
    override val viewModel by viewModels<CountDownTimerViewModel>()

    override fun onViewReady() {
        binding.countDownTimer.setOnTimerCompletedAction {
            viewModel.finishedEvent.notifyUnit()
        }
    }

    override fun setupViews() {
        viewModel.finishedEvent.observeWith(viewLifecycleOwner) {
            sharedViewModel.onEveryoneWakeUp()
        }
        viewModel.tickEvent.observeWith(viewLifecycleOwner) {
            binding.countDownTimer.setTime(it)
        }
    }

    /**
     * Only the margin is applied, as the subtitle's bottom margin; the index argument is not used
     * here.
     */
    override fun onRangeChanged(index: Int, margin: Int) {
        binding.subtitleTV.setMargins(marginBottom = margin)
    }
}
