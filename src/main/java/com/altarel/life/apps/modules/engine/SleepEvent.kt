/*
 * Sealed GameEvent subtype grouping sleep events like WerewolfSleepEvent.
 */
package com.altarel.life.apps.modules.engine

sealed class SleepEvent : GameEvent()
