/*
 * Loading screen shown while roles are handed out. A roles-distributed event from the shared view
 * model starts role distribution in this screen's view model, and each avatar list it publishes is
 * cached in the background.
 */
package com.altarel.life.apps.view.fragment.game

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.werewolf.R
import app.databinding.HeaderBindingBase
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import gameloading.cacheAvatarsOfPlayers as cacheAvatars
import app.viewmodel.game.GameLoadingViewModel

class GameLoadingFragment : BaseViewModelFragment<HeaderBindingBase>() {
    override val layoutResId = R.layout.fragment_game_loading
    override val viewModel by viewModels<GameLoadingViewModel>()

    override fun setupObservers() {
        super.setupObservers()
        observeWith(sharedViewModel.rolesDistributedEvent, viewLifecycleOwner) { (gameId, gameCode) ->
            viewModel.viewModelScope.launch { viewModel.distributeRoles(gameId, gameCode) }
        }
    }

    override fun setupViews() {
        with(viewModel) {
            observeWith(avatarsOfPlayers, viewLifecycleOwner) { avatars ->
                lifecycleScope.launch(
                    Job() + Dispatchers.Default
                ) {
                    cacheAvatars(avatars, this@GameLoadingFragment)
                }
            }
        }
    }

    override fun onRangeChanged(top: Int, bottom: Int) {
        binding.topHeader.setMargins(top = top)
    }
}
