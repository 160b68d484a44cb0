/*
 * Blocks the night character turn, then under AI moderation reports whether tied votes were
 * requested as the discussion result; other moderator types advance to the next turn.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.modules.engine.GameEngine.gameModeratorType
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.onNextTurn
import com.altarel.life.apps.modules.engine.GameEngine.roundsManager

internal val villagersKilledNobodyHandler: () -> Unit = {
    roundsManager.onNightCharacterTurnNotAllowed()

    when (gameModeratorType) {
        ModeratedByType.AI -> listener?.onDiscussionResult(roundsManager.isTiedVotesRequested())
        else -> onNextTurn()
    }
}
