/*
 * Shows the game's players in a two-column grid and lets the current user tap their own photo to
 * reveal their role. Taps come back from the adapter through onPlayerClick, which fills the view
 * model's reveal request from GameEngine, launches the reveal coroutines and pushes updates into
 * playerLiveData and countLiveData. setupViews turns the three LiveData streams into adapter and
 * header updates. Players emitted by sharedViewModel.playerClicked get a check icon, unless they
 * are the current user.
 */
package com.altarel.life.apps.view.fragment.norvaLio

import app.resources.Closeables
import app.adapters.PlayerAdapter
import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.databinding.PlayersListBaseBinding
import ui.decor.GridSpacingItemDecoration
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setupGridLayout
import kotlinx.coroutines.launch
import app.norvalio.NorvaLioViewModel
import app.norvalio.revealRole
import app.norvalio.showPlayerRole
import androidx.lifecycle.viewModelScope
import app.ui.ext.setOnLeftIconClick
import viewholders.PlayerViewHolder

class NorvaLioFragment : BaseViewModelFragment<PlayersListBaseBinding>(),
    PlayerViewHolder.PlayerClickListener {

    private val viewModelLazy by viewModels<NorvaLioViewModel>()
    override val layoutResId = R.layout.fragment_tap_your_photo
    override val viewModel: NorvaLioViewModel
        get() = viewModelLazy
    /**
     * Created once per fragment instance with this fragment as its click listener, so item taps
     * land in onPlayerClick.
     */
    private val adapter = PlayerAdapter(this)

    override fun onPlayerClick(player: PlayerWrapped) {
        // Only tapping the current user's own photo reveals the role
        if (player.player.playerId == GameEngine.userId) {
            // The request is filled from GameEngine's current game and user before revealRole is
            // launched below.
            viewModel.revealRequest.apply {
                gameId = GameEngine.gameId
                gameCode = GameEngine.gameCode
                playerName = GameEngine.userName
                playerPhotoUrl = GameEngine.userPhoto
            }

            viewModel.viewModelScope.launch { revealRole(viewModel) }
            // If the list is not loaded yet or lacks the current user, the highlight and
            // showPlayerRole are skipped, but revealRole still runs and the title still changes.
            viewModel.playersLiveData.value?.find { it.player.playerId == GameEngine.userId }
                ?.let {
                    // The copy keeps the player data and changes only the display flags: violet
                    // background, white text, check icon and visible role; the playerLiveData
                    // observer then swaps this single item in the adapter.
                    viewModel.playerLiveData.value = it.copy(
                        backgroundTintResId = R.color.main_violet,
                        textColorResId = R.color.white,
                        isCheckIconVisible = true,
                        isRoleVisible = true
                    )
                    viewModel.viewModelScope.launch { showPlayerRole(viewModel, it) }
                }

            // The header switches to the waiting text through the countLiveData observer, which
            // calls setTitleResId.
            viewModel.countLiveData.value = R.string.tap_your_photo_wait
        }

    }

    override fun setupObservers() {
        super.setupObservers()
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. A player missing
        // from the current list is ignored. The current user is skipped so that this plain list
        // copy does not replace the highlighted entry set in onPlayerClick.
        sharedViewModel.playerClicked.observeWith(viewLifecycleOwner) { player ->
            viewModel.playersLiveData.value?.find { it.player.playerId == player.playerId }
                ?.let { playerWrapped ->
                    if (playerWrapped.player.playerId != GameEngine.userId)
                        viewModel.playerLiveData.value = playerWrapped.copy(
                            isCheckIconVisible = true
                        )
                }
        }
    }

    override fun onViewReady() {
        binding.topHeader.setOnLeftIconClick { sharedViewModel.onBackClicked() }
    }

    override fun onRangeChanged(topEdge: Int, bottomEdge: Int) {
        binding.topHeader.setMargins(top = topEdge)
        // The last argument, 2, matches the grid's columnSpan; bottomEdge comes from the range
        // callback.
        binding.playersRV.addItemDecoration(GridSpacingItemDecoration(24, bottomEdge, 2))
    }

    override fun preSetupViews() {
        binding.playersRV.setupGridLayout(adapter, columnSpan = 2)
    }

    override fun setupViews() {
        viewModel.playersLiveData.observeWith(viewLifecycleOwner) {
            // Copies the new list into the adapter's own items and redraws the whole grid.
            adapter.items.replaceAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.countLiveData.observeWith(viewLifecycleOwner) {
            binding.topHeader.setTitleResId(it)
        }
        viewModel.playerLiveData.observeWith(viewLifecycleOwner) {
            // Single-player updates replace just that entry, without resetting the list.
            adapter.replacePlayer(it)
        }
    }
}

/** Replaces the list's items with the given ones. */
private fun MutableList<PlayerWrapped>.replaceAll(items: List<PlayerWrapped>) = Closeables.setAll(this, items)
