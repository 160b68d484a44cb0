/*
 * Shows an exorcism result: a title, a formatted hint, the affected player's image and a
 * countdown, all taken from ExorcismResultViewModel LiveData. When the countdown ends,
 * EXORCISM_RESULT is posted to resultType. Its observer hands the value to
 * GameEngine.onResultWatched, so the game moves on by a round trip through the view model and not
 * by a direct call from the timer.
 */
package com.altarel.life.apps.view.fragment.result

import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.enums.WatchedResultType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.databinding.ResultBaseBinding
import app.ui.ext.observeWith
import viewmodel.result.ExorcismResultViewModel
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.setTime

class ExorcismResultFragment : BaseViewModelFragment<ResultBaseBinding>() {

    private val viewModelLazy by viewModels<ExorcismResultViewModel>()
    override val layoutResId = R.layout.fragment_exorcism_result
    override val viewModel: ExorcismResultViewModel
        get() = viewModelLazy

    override fun onViewReady() {
        binding.countDownTimer.setOnTimerCompletedAction {
            // postValue delivers the value later on the main thread, through the resultType
            // observer below.
            viewModel.resultType.postValue(WatchedResultType.EXORCISM_RESULT)
        }
    }

    /**
     * Layout insets are ignored on this screen.
     */
    override fun onRangeChanged(topEdge: Int, bottomEdge: Int) = Unit

    override fun setupViews() {
        viewModel.titleResId.observeWith(viewLifecycleOwner) {
            binding.titleTV.setText(it)
        }
        viewModel.hintResId.observeWith(viewLifecycleOwner) {
            // The pair holds a string resource and the format argument inserted into it.
            binding.resultHint.text = getString(it.first, it.second)
        }
        viewModel.playerResult.observeWith(viewLifecycleOwner) {
            // Both parts of the pair go straight to the result image view.
            binding.resultImage.setPlayer(it.first, it.second)
        }
        viewModel.countDownSeconds.observeWith(viewLifecycleOwner) {
            binding.countDownTimer.setTime(it)
        }
        viewModel.resultType.observeWith(viewLifecycleOwner) {
            GameEngine.onResultWatched(it)
        }
    }
}
