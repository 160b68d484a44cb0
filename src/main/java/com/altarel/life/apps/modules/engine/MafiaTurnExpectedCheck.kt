package com.altarel.life.apps.modules.engine

/**
 * Lambda returning the rounds manager's answer on whether a mafia turn is expected.
 */
internal val MafiaTurnExpectedCheck = {
    GameEngine.roundsManager.isMafiaTurnExpected()
}
