/*
 * Lambda returning the rounds manager's answer on whether a wolf turn is expected.
 */
package com.altarel.life.apps.modules.engine

internal val AllWerewolfTurnExpectedCheck = {
    GameEngine.roundsManager.isWolfTurnExpected()
}
