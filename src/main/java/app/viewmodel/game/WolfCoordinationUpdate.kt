package app.viewmodel.game

import com.altarel.life.apps.enums.ModeratedByType

class WolfCoordinationUpdate(
    private val viewModel: HostGameViewModel
) : () -> Unit {

    override fun invoke() {
        // Minimum player count is 6 for AI and 7 for YOU or RANDOM.
        val min = when (viewModel.hostGameRequest.moderatedBy) {
            ModeratedByType.AI -> 6
            ModeratedByType.YOU -> 7
            ModeratedByType.RANDOM -> 7
        }
        // The flag is forced off below that minimum and kept as-is at or above it. For example, AI
        // with 5 players sets it false, while YOU with 7 leaves it unchanged.
        viewModel.hostGameRequest.isWolfCoordinationEnable = viewModel.hostGameRequest.numberOfPlayers >= min
                && viewModel.hostGameRequest.isWolfCoordinationEnable
    }

}
