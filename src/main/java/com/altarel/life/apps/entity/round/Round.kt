/*
 * Holds a round's game events in a mutable list, empty by default.
 */
package com.altarel.life.apps.entity.round

import com.altarel.life.apps.modules.engine.GameEvent

data class Round(
    var events: MutableList<GameEvent> = emptyList<GameEvent>().toMutableList()
)
