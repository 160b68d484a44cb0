/*
 * Runs the moderator's go-to-sleep countdown. The view model supplies the seconds to count, and
 * the timer reports its completion back through onTimerFinished. Each of the view model's two
 * moderator events advances GameEngine: one moves to the next turn, the other to recognising the
 * bad guys.
 */
package com.altarel.life.apps.view.fragment.wakeUpOrGoToSleep

import androidx.fragment.app.viewModels
import app.databinding.CountDownBindingBase
import app.ui.binding.BaseViewModelFragment
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import game.wakeup.viewmodel.ModeratorCountDownViewModel
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.start

class GoToSleepFragment :
    BaseViewModelFragment<CountDownBindingBase>() {

    private val viewModelLazy = viewModels<ModeratorCountDownViewModel>()

    override val viewModel get() = getViewModel()
    @JvmName("moderatorCountDownViewModel") fun getViewModel(): ModeratorCountDownViewModel =
        viewModelLazy.value

    override fun onViewReady() {
        // When the countdown ends, the view model is told, so it can decide what follows.
        binding.countDownTimer.setOnTimerCompletedAction {
            getViewModel().onTimerFinished()
        }
    }

    override fun setupViews() {
        with(getViewModel()) {
            countDownSeconds.observeWith(viewLifecycleOwner) {
                // Each emitted value starts the timer with that number of seconds.
                binding.countDownTimer.start(it)
            }
            aiModeratorEvent.observeWith(viewLifecycleOwner) {
                GameEngine.onNextTurn()
            }
            randomModeratorEvent.observeWith(viewLifecycleOwner) {
                GameEngine.onBadGuysRecognized()
            }
        }
    }

    /**
     * The top inset goes to the title and the bottom inset goes to the hint.
     */
    override fun onRangeChanged(topMargin: Int, bottomMargin: Int) {
        with(binding) {
            titleTV.setMargins(top = topMargin)
            hintTV.setMargins(bottom = bottomMargin)
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_go_to_sleep

}
