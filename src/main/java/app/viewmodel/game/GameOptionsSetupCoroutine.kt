package app.viewmodel.game

import com.altarel.life.apps.enums.ModeratedByType

/**
 * Defaults to AI moderation with role selection and the AI moderation option turned off, then
 * re-evaluates the player count error with these values.
 */
internal fun setupUi(viewModel: HostGameViewModel) {
    viewModel.moderatedByType.k(ModeratedByType.AI)
    viewModel.isRoleSelectionEnabled.k(false)
    viewModel.isAiModerationAllowed.k(false)
    viewModel.updatePlayerCountError()
}
