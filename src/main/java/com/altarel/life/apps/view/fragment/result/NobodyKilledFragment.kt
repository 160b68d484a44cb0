/*
 * Shows the screen for a round in which nobody was killed: hint text, an image and a countdown
 * from NobodyKilledViewModel. When the timer completes, the fragment only notifies the view model
 * through onTimerFinished. The view model then answers with wolfKilledEvent or
 * villagerKilledEvent, and either one advances the game through GameEngine.onNextTurn. Layout
 * insets become a top margin on the title and a bottom margin on the hint.
 */
package com.altarel.life.apps.view.fragment.result

import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.databinding.CountDownBinding
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import viewmodel.result.NobodyKilledViewModel
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.setTime

class NobodyKilledFragment : BaseViewModelFragment<CountDownBinding>() {

    private val viewModelLazy by viewModels<NobodyKilledViewModel>()
    override val layoutResId: Int = R.layout.fragment_nobody_killed
    override val viewModel: NobodyKilledViewModel
        get() = viewModelLazy

    override fun onViewReady() {
        binding.countDownTimer.setOnTimerCompletedAction {
            viewModel.onTimerFinished()
        }
    }

    override fun onRangeChanged(topEdge: Int, bottomEdge: Int) {
        binding.titleTV.setMargins(top = topEdge)
        binding.hintTV.setMargins(bottom = bottomEdge)
    }

    override fun setupViews() {
        viewModel.hintResId.observeWith(viewLifecycleOwner) {
            binding.hintTV.setText(it)
        }
        viewModel.imageResId.observeWith(viewLifecycleOwner) {
            binding.imageIV.setImageResource(it)
        }
        viewModel.countDownSeconds.observeWith(viewLifecycleOwner) {
            binding.countDownTimer.setTime(it)
        }

        // Both events are handled the same way, and their emitted values are ignored; only the
        // arrival matters.
        viewModel.wolfKilledEvent.observeWith(viewLifecycleOwner) {
            GameEngine.onNextTurn()
        }
        viewModel.villagerKilledEvent.observeWith(viewLifecycleOwner) {
            GameEngine.onNextTurn()
        }
    }

}
