/*
 * Hands AllMafiaNextTurnAction to GameEngine.ifHumanModerator instead of advancing the turn
 * directly.
 */
package com.altarel.life.apps.modules.engine

internal val AllMafiaModeratorAction = {
    GameEngine.ifHumanModerator(AllMafiaNextTurnAction)
}
