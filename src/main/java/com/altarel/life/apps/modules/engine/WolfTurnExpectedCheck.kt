/*
 * Predicate reporting whether the rounds manager currently expects the wolf turn.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.modules.engine.GameEngine.roundsManager

internal val wolfTurnExpectedCheck: () -> Boolean = { roundsManager.isWolfTurnExpected() }
