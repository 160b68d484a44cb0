/*
 * Hands AllWerewolfNextTurnAction to GameEngine.ifHumanModerator instead of advancing the turn
 * directly.
 */
package com.altarel.life.apps.modules.engine

internal val AllWerewolfModeratorAction = {
    GameEngine.ifHumanModerator(AllWerewolfNextTurnAction)
}
