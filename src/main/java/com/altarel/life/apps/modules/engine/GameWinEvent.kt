package com.altarel.life.apps.modules.engine

/**
 * Sealed, so a when over win outcomes can be exhaustive.
 */
sealed class GameWinEvent : GameEvent()
