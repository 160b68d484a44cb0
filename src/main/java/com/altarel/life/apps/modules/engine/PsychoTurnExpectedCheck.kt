/*
 * Predicate reporting whether the rounds manager currently expects the psycho's turn.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.roundsManager

internal val psychoTurnExpectedCheck: () -> Boolean = { roundsManager.isPsychoTurnExpected() }
