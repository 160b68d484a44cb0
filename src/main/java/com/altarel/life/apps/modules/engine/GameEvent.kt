/*
 * Sealed root type for engine events, so a when over its subclasses can be exhaustive.
 */
package com.altarel.life.apps.modules.engine

sealed class GameEvent
