/*
 * Lambda that only asks GameEngine to advance to the next turn.
 */
package com.altarel.life.apps.modules.engine

internal val AllMafiaNextTurnAction = {
    GameEngine.onNextTurn()
}
