/*
 * Host-side settings screen where the player count, moderation type and nine on/off game options
 * are chosen before a game starts. setupListeners sends each user input to HostGameViewModel.
 * observeViewModel writes the view model's observable values back onto the same views. Three event
 * streams from the view model open InfoActivity with different info pages. applyInsets shifts the
 * header, the content and the start button clear of the system bars.
 */
package com.altarel.life.apps.view.activity.game

import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.altarel.life.apps.enums.InfoScreenType
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.view.activity.info.InfoActivity
import com.altarel.life.apps.werewolf.R
import app.databinding.SettingsBaseBinding
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.startActivityWithExtras as openActivity
import app.ui.ext.setMargins
import app.ui.ext.setPaddings
import game.activity.BaseGameActivity
import app.ui.ext.setOnLeftIconClick
import app.viewmodel.game.HostGameViewModel
import app.viewmodel.BaseGameOptionsViewModel
import com.altarel.life.apps.view.ui.moderatedByView.setOnHelpClick
import com.altarel.life.apps.view.ui.moderatedByView.setOnModeratedByChanged
import com.altarel.life.apps.view.ui.numberOfPlayersView.setOnNumberOfPlayersChanged

class GameOptionsActivity : BaseGameActivity<SettingsBaseBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_game_options

    /**
     * Created lazily and scoped to this activity, so the listeners and observers below share one
     * instance.
     */
    override val viewModel by viewModels<HostGameViewModel>()

    /**
     * Hands BaseGameActivity the same instance, seen through its base options type.
     */
    override val baseViewModel: BaseGameOptionsViewModel
        get() = viewModel

    override fun setupListeners() {
        // The header's left icon ends the hosted game through the view model.
        binding.topHeader.setOnLeftIconClick { viewModel.stopGame() }

        // The new count is stored on the request first, so the moderation override and both
        // recomputations below read the updated value.
        binding.numberOfPlayersView.setOnNumberOfPlayersChanged {
            viewModel.hostGameRequest.numberOfPlayers = it
            // A five-player game is always moderated by AI
            if (viewModel.hostGameRequest.numberOfPlayers == 5) {
                viewModel.onModeratedByChanged(ModeratedByType.AI)
            }
            // Called after any forced moderation change, so visibility and the player-count error
            // reflect the final moderation choice.
            viewModel.updateModerationVisibility()
            viewModel.updatePlayerCountError()
        }

        binding.moderatedByView.setOnHelpClick {
            // Help goes through the view model event and comes back through the showDialogEvent
            // observer, which opens the moderation info page.
            viewModel.showDialogEvent.notifyUnit()
        }

        binding.moderatedByView.setOnModeratedByChanged {
            viewModel.onModeratedByChanged(it)
        }

        // The checked value is ignored: each change event calls a toggle on the view model, one
        // toggle per event.
        binding.firstSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleAllowRoleChoices()
        }

        binding.secondSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleAngel()
        }

        binding.thirdSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleFool()
        }

        binding.fourthSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleHidePlayerIdentity()
        }

        binding.fifthSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.togglePriest()
        }

        binding.sixthSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.togglePsycho()
        }

        binding.seventhSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleSuperwolf()
        }

        binding.eighthSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleWitch()
        }

        binding.ninthSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.toggleWolfCoordination()
        }
    }

    override fun observeViewModel() = with(viewModel) {
        // Registers the base class's observers before this screen's own observers.
        super@GameOptionsActivity.observeViewModel()
        maxCoins.observeWith(this@GameOptionsActivity) {
            binding.startGameBtn.setCountOfCoins(it)
        }

        moderatedByType.observeWith(this@GameOptionsActivity) {
            binding.moderatedByView.setModeratedByType(it)
        }

        // The player-count view is set from coinsCount.
        coinsCount.observeWith(this@GameOptionsActivity) {
            binding.numberOfPlayersView.setNumberOfPlayers(it)
        }

        showDialogEvent.observeWith(this@GameOptionsActivity) {
            openInfoScreen(InfoScreenType.GAME_MODERATION)
        }

        navigateEvent.observeWith(this@GameOptionsActivity) {
            openInfoScreen(InfoScreenType.SPECIAL_CHARACTERS)
        }

        closeEvent.observeWith(this@GameOptionsActivity) {
            openInfoScreen(InfoScreenType.ADVANCED_OPTIONS)
        }

        // Assigning isChecked runs the switch's change listener whenever the value differs, so
        // this also calls the matching toggle in the view model.
        isReady.observeWith(this@GameOptionsActivity) {
            binding.seventhSwitch.isChecked = it
        }

        isWolfCoordinationAllowed.observeWith(this@GameOptionsActivity) {
            binding.ninthSwitch.isChecked = it
        }

        isHosting.observeWith(this@GameOptionsActivity) {
            binding.startGameBtn.setCoinsInfoVisibility(it)
        }

        isRoleSelectionEnabled.observeWith(this@GameOptionsActivity) {
            binding.eighthSwitch.isChecked = it
        }

        // The player-count error value decides whether the random and "you" moderation choices are
        // offered.
        playerCountError.observeWith(this@GameOptionsActivity) {
            binding.moderatedByView.setRandomAndYouModeratedByAvailable(it)
        }

        // While wolf coordination is locked, an overlay is shown over that option.
        isWolfCoordinationLocked.observeWith(this@GameOptionsActivity) {
            binding.wolfCoordinationOverlay.isVisible = it
        }
    }

    /**
     * The top inset becomes the header's margin; the bottom inset becomes padding on the content
     * and a margin on the start button.
     */
    override fun applyInsets(top: Int, bottom: Int) {
        binding.topHeader.setMargins(top = top)
        binding.contentCL.setPaddings(bottom = bottom)
        binding.startGameBtn.setMargins(bottom = bottom)
    }
}

/**
 * Starts InfoActivity with an extra writer that carries the requested InfoScreenType.
 */
private fun GameOptionsActivity.openInfoScreen(
    infoScreenType: InfoScreenType,
) = openActivity(InfoActivity(), game.activity.PutInfoScreenTypeExtra(infoScreenType))
