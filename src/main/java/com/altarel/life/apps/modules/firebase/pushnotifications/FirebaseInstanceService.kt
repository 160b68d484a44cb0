/*
 * Stores each refreshed push token in UserStore preferences under fcm.token, then starts
 * RegisterFcmTokenJob with it on GlobalScope, so the launch is not tied to the service's
 * lifecycle.
 */
package com.altarel.life.apps.modules.firebase.pushnotifications

import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import push.fcm.RegisterFcmTokenJob
import app.session.UserStore

open class FirebaseInstanceService : FirebaseMessagingService() {

    private companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    override fun onNewToken(token: String) {
        UserStore.preferences
            .edit()
            .putString("fcm.token", token)
            .apply()
        GlobalScope.launch {
            RegisterFcmTokenJob(this@FirebaseInstanceService, token)
        }
    }
}
