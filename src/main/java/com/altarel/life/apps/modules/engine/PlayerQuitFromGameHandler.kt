/*
 * Reacts to a player leaving, choosing the branch by game phase and the leaver's role. During
 * play, a moderator leaving ends the game, a psycho's quit waits for the psycho result, and anyone
 * else either gets the obvious winner announced or, after the next event, a win check or a quit
 * notice. While the game is starting or ready, any leave ends it.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine.isGameStarting
import com.altarel.life.apps.modules.engine.GameEngine.isGameWin
import com.altarel.life.apps.modules.engine.GameEngine.isGameWinnerObviousAfterSomeoneQuit
import com.altarel.life.apps.modules.engine.GameEngine.listener
import com.altarel.life.apps.modules.engine.GameEngine.onGameWin
import com.altarel.life.apps.modules.engine.GameEngine.roundsManager
import com.altarel.life.apps.modules.engine.GameEngine.waitForEventAndExecute
import com.altarel.life.apps.modules.engine.GameEngine.waitForPsychoResultAndExecute

internal val playerQuitFromGameHandler: (Player) -> Unit = {
    if (roundsManager.isGamePlaying()) {
        when (it.role) {
            RoleType.MODERATOR -> listener?.onGameEnded(it)
            RoleType.PSYCHO -> waitForPsychoResultAndExecute(psychoQuitAction(it))
            else -> {
                val winnerObvious = isGameWinnerObviousAfterSomeoneQuit()
                if (winnerObvious) {
                    // The obvious winner is sent only if the win result has not already been
                    // watched, so it is not shown twice.
                    if (!roundsManager.isGameWinResultWatched()) {
                        listener?.onGameWin(roundsManager.gameWinnerObvious)
                    }
                } else if (!winnerObvious) {
                    waitForEventAndExecute {
                        val gameWin = isGameWin()
                        when {
                            gameWin -> onGameWin()
                            !gameWin -> listener?.onPlayerQuitFromGame(it)
                        }
                    }
                }
            }
        }
    } else if (isGameStarting() || roundsManager.isGameReady()) {
        listener?.onGameEnded(it)
    }
}
