/*
 * Delegates the werewolf turn to the engine's handleIfNextWerewolfTurn check.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.handleIfNextWerewolfTurn

internal val werewolfTurnHandler: () -> Unit = {
    handleIfNextWerewolfTurn()
}
