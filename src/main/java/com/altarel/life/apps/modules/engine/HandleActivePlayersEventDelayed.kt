package com.altarel.life.apps.modules.engine

import kotlinx.coroutines.delay

/**
 * Waits one second, then checks the joined players list against the event's player ids.
 */
suspend fun handleActivePlayersEventDelayed(event: ActivePlayersChangedEvent) {
    delay(1000)
    GameEngine.checkIsJoinedPlayersListUpToDate(event.playerIds)
}
