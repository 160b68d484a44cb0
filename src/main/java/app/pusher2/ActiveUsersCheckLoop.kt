package app.pusher2

import kotlinx.coroutines.delay

/**
 * Polls presence members every second until PusherManager.active turns false.
 */
suspend fun scheduleActiveUsersChecking(){
    while (PusherManager.active){
        PusherManager.refreshPresenceUsers()
        delay(1000)
    }
}
