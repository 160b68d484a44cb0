/*
 * Shows the players who have not voted yet as a group of chips, under a title, background and
 * optional image supplied by WaitingForViewModel. Player events from the shared view model are
 * matched against the not-voted players. A match posts that player's name into statusMessage, and
 * the statusMessage observer then removes the chip with that title. The chip list is rebuilt
 * whenever playersNotVoted emits.
 */
package com.altarel.life.apps.view.fragment.waitingFor

import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.PlayersBindingBase
import app.ui.binding.BaseViewModelFragment
import app.ui.chip.addChip
import app.ui.chip.removeChipByTitle
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.viewmodel.waitingfor.WaitingForViewModel
import app.viewmodel.game.playerEvent
import app.viewmodel.game.playerPairEvent
import com.altarel.life.apps.werewolf.R

class WaitingForFragment :
    BaseViewModelFragment<PlayersBindingBase>() {

    private val viewModelLazy = viewModels<WaitingForViewModel>()

    /**
     * The JvmName gives this accessor a JVM name distinct from the getViewModel getter generated
     * for the overridden viewModel property, so the two signatures do not clash.
     */
    @JvmName("waitingForViewModel") fun getViewModel(): WaitingForViewModel = viewModelLazy.value
    override val viewModel get() = getViewModel()

    override fun setupObservers() {
        super.setupObservers()
        with(sharedViewModel) {
            // Only the second member of the pair is looked up; if that player is not among the
            // not-voted players, nothing is posted.
            playerPairEvent.observeWith(viewLifecycleOwner) {
                getViewModel().findNotVotedPlayer(it.second)?.let {
                    // postValue delivers the value asynchronously on the main thread; a null
                    // player name is sent as an empty string.
                    getViewModel().statusMessage.postValue(it.playerName ?: "")
                }
            }
            playerEvent.observeWith(viewLifecycleOwner) {
                getViewModel().findNotVotedPlayer(it)?.let {
                    getViewModel().statusMessage.postValue(it.playerName ?: "")
                }

            }
        }
    }

    override fun setupViews() {
        with(getViewModel()) {
            titleResId.observeWith(viewLifecycleOwner) {
                binding.titleTV.setText(it)
            }
            backgroundResId.observeWith(viewLifecycleOwner) {
                binding.backgroundIV.setImageResource(it)
            }
            imageResId.observeWith(viewLifecycleOwner) {
                binding.imageIV.setImageResource(it)
            }
            hasImage.observeWith(viewLifecycleOwner) { hasImage ->
                binding.imageIV.visibility = if (hasImage) View.VISIBLE else View.GONE
            }
            playersNotVoted.observeWith(viewLifecycleOwner) { players ->
                binding.playersCG.removeAllViews()
                players.forEach {
                    binding.playersCG.addChip(R.layout.view_player_chip, it.playerName ?: "")
                }
            }
            statusMessage.observeWith(viewLifecycleOwner) {
                binding.playersCG.removeChipByTitle(it)
            }
        }
    }

    /**
     * The top inset goes to the image and the bottom inset goes to the chip group.
     */
    override fun onRangeChanged(topMargin: Int, bottomMargin: Int) {
        with(binding) {
            imageIV.setMargins(top = topMargin)
            playersCG.setMargins(bottom = bottomMargin)
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_waiting_for

}
