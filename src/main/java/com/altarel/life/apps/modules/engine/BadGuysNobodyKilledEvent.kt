/*
 * Sealed event base, so its subclasses form a closed set known at compile time.
 */
package com.altarel.life.apps.modules.engine

sealed class BadGuysNobodyKilledEvent : GameEvent()
