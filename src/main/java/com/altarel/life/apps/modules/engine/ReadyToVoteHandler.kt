/*
 * Starts voting: a moderator user goes through the moderator flow's vote step, a living
 * non-moderator is told to start voting, and a dead non-moderator is skipped.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.checkIsUserModerator
import com.altarel.life.apps.modules.engine.GameEngine.isUserDead
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.moderatorFlowManager

internal val readyToVoteHandler: () -> Unit = {
    val isUserModerator = checkIsUserModerator()

    when {
        isUserModerator -> moderatorFlowManager.onVote()
        !isUserModerator && !isUserDead() -> listener?.onStartVoting()
    }
}
