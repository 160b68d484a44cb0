package app.viewmodel.game

import com.altarel.life.apps.enums.ModeratedByType

/**
 * Defaults to AI moderation with role selection and wolf coordination turned off, then
 * re-evaluates the player count error with these values.
 */
internal fun setupUi(viewModel: HostGameViewModel) {
    viewModel.moderatedByType.value = ModeratedByType.AI
    viewModel.isRoleSelectionEnabled.value = false
    viewModel.isWolfCoordinationAllowed.value = false
    viewModel.updatePlayerCountError()
}
