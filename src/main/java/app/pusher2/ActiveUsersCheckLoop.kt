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

/**
 * The same loop under the name the game screen starts it by.
 */
suspend fun activeUsersCheckLoop() = scheduleActiveUsersChecking()
