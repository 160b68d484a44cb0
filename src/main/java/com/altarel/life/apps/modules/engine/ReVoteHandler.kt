/*
 * Starts a re-vote: a moderator user goes through the moderator flow, a living non-moderator sees
 * the re-vote with the tied targets, and a dead user gets nothing.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.checkIsUserModerator
import com.altarel.life.apps.modules.engine.GameEngine.isUserDead
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.moderatorFlowManager
import com.altarel.life.apps.modules.engine.GameEngine.roundsManager

internal val reVoteHandler: () -> Unit = {
    val (sheriff, noSheriff) = roundsManager.tiedVotesTarget ?: Pair<String, String>("", "")
    val isUserModerator = checkIsUserModerator()

    when {
        isUserModerator -> moderatorFlowManager.onReVote()
        !isUserModerator && !isUserDead() ->
            listener?.onStartReVoting(sheriff.orEmpty(), noSheriff.orEmpty())
    }
}
