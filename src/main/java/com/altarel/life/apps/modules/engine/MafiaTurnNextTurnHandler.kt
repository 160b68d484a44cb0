package com.altarel.life.apps.modules.engine

/**
 * Lambda that only defers to GameEngine.handleIfNextMafiaTurn.
 */
internal val MafiaTurnNextTurnHandler = {
    GameEngine.handleIfNextMafiaTurn()
}
