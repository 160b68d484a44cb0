/*
 * Lists vote results during a countdown and tells GameEngine once the results have been viewed.
 * VoteResultAdapter is filled from voteResults, the countdown text follows countDownSeconds, and
 * the header's left icon goes to the shared exit handler. Timer completion is not sent to the
 * engine directly. It is pushed into viewModel.timer, and the observer on that value makes the
 * engine call.
 */
package com.altarel.life.apps.view.fragment.vote

import androidx.fragment.app.viewModels
import app.adapters.VoteResultAdapter
import app.ui.binding.BaseViewModelFragment
import app.databinding.VotesBindingBase as CountDownListBaseBinding
import com.altarel.life.apps.modules.engine.GameEngine
import ui.decor.SectionSpacingItemDecoration
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setPaddings
import app.ui.ext.setupLinearLayout
import utils.replaceWith
import app.viewmodel.vote.VoteResultsViewModel
import com.altarel.life.apps.werewolf.R
import app.ui.ext.setOnLeftIconClick
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.updateCountDown

class VoteResultsFragment : BaseViewModelFragment<CountDownListBaseBinding>() {

    companion object

    private val viewModelDelegate = viewModels<VoteResultsViewModel>()
    override val viewModel get() = viewModelDelegate.value
    override val layoutResId = R.layout.fragment_vote_results

    /**
     * Created once per fragment instance, separate from the view's lifecycle.
     */
    private val resultsAdapter = VoteResultAdapter()

    override fun preSetupViews() {
        binding.votesRV.setupLinearLayout(
            resultsAdapter, sectionDecoration = SectionSpacingItemDecoration(24, 24, 0)
        )
    }

    override fun onViewReady() {
        binding.topHeader.setOnLeftIconClick {
            sharedViewModel.handleGameExit()
        }

        binding.countDownTimer.setOnTimerCompletedAction {
            viewModel.timer.notifyUnit()
        }
    }

    override fun setupViews() {
        viewModel.countDownSeconds.observeWith(viewLifecycleOwner) { countDownSeconds ->
            binding.countDownTimer.updateCountDown(countDownSeconds)
        }

        viewModel.voteResults.observeWith(viewLifecycleOwner) { results ->
            resultsAdapter.votes.replaceWith(results)
            // replaceWith changes votes in place, so the adapter has to be told about it.
            // notifyDataSetChanged rebinds every row instead of working out changes item by item.
            resultsAdapter.notifyDataSetChanged()
        }

        viewModel.timer.observeWith(viewLifecycleOwner) {
            GameEngine.onVoteResultInvestigated()
        }
    }

    override fun onRangeChanged(topEdge: Int, bottomEdge: Int) {
        binding.topHeader.setMargins(top = topEdge)
        // The bottom inset is applied as padding on the list rather than as a margin. The list
        // keeps its full height while its content is inset from the bottom edge.
        binding.votesRV.setPaddings(bottom = bottomEdge)
    }
}
