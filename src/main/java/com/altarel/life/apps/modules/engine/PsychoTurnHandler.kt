/*
 * Advances to the next turn on the psycho turn, wrapped in the ifHumanModerator guard.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.ifHumanModerator
import com.altarel.life.apps.modules.engine.GameEngine.onNextTurn

internal val psychoTurnHandler: () -> Unit = {
    ifHumanModerator { onNextTurn() }
}
