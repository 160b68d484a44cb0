/*
 * Lambda returning the rounds manager's answer on whether a mafia turn is expected.
 */
package com.altarel.life.apps.modules.engine

internal val AllMafiaTurnExpectedCheck = {
    GameEngine.roundsManager.isMafiaTurnExpected()
}
