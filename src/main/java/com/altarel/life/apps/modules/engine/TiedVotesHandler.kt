/*
 * Records a tied-vote request, then reports a false discussion result when the AI moderates; any
 * other moderator type advances to the next turn instead.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.modules.engine.GameEngine.gameModeratorType
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.onNextTurn
import com.altarel.life.apps.modules.engine.GameEngine.roundsManager

internal val tiedVotesHandler: () -> Unit = {
    roundsManager.onTiedVotesRequested()

    when (gameModeratorType) {
        ModeratedByType.AI -> listener?.onDiscussionResult(false)
        else -> onNextTurn()
    }
}
