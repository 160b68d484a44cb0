/*
 * Announces a tie between two players in the vote and hands both of them to the role-turn screen.
 * TiedVotesViewModel supplies the names as a pair for the hint text, an AI-moderation flag that
 * controls the action button, and the tied pair that triggers navigation.
 */
package com.altarel.life.apps.view.fragment.vote

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import app.databinding.HintBaseBinding
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.viewmodel.game.VillagerTiedScreenExtrasSetter
import app.viewmodel.vote.TiedVotesViewModel
import com.altarel.life.apps.werewolf.R

class TiedVotesFragment : BaseViewModelFragment<HintBaseBinding>() {

    companion object

    private val viewModelDelegate = viewModels<TiedVotesViewModel>()
    override val viewModel get() = viewModelDelegate.value
    override val layoutResId = R.layout.fragment_tied_votes

    override fun setupViews() {
        // The pair is destructured in order, so the first name fills the first placeholder of
        // tied_votes_hint and the second name fills the next.
        viewModel.playerNames.observeWith(viewLifecycleOwner) { (firstPlayerName, secondPlayerName) ->
            binding.hintText.text =
                getString(R.string.tied_votes_hint, firstPlayerName, secondPlayerName)
        }

        viewModel.aiModerated.observeWith(viewLifecycleOwner) {
            binding.actionBtn.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Each emission navigates and carries the pair's first and second, in the same order,
        // inside VillagerTiedScreenExtrasSetter.
        viewModel.tiedPlayers.observeWith(viewLifecycleOwner) {
            sharedViewModel.navigateTo(
                R.id.action_navigate_from_tied_votes_to_role_turn_action_fragment,
                VillagerTiedScreenExtrasSetter(it.first, it.second)
            )
        }
    }

    override fun onRangeChanged(topEdge: Int, bottomEdge: Int) {
        binding.imageIV.setMargins(top = topEdge)
        binding.actionBtn.setMargins(bottom = bottomEdge)
    }
}
