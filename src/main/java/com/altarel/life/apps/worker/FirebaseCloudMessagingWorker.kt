/*
 * Runs as a WorkManager coroutine job. It suspends until the Firebase token task completes, saves
 * the token in UserStore.preferences, then sends it through safeApiCall and maps the network
 * outcome to a WorkManager result.
 */
package com.altarel.life.apps.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.session.UserStore
import zd.registerDevice
import com.google.firebase.messaging.FirebaseMessaging
import com.altarel.life.apps.entity.request.RegisterDeviceRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.logTag
import networking.NetworkResult
import networking.safeApiCall

/**
 * Fetches the FCM registration token from the Firebase client, stores it locally and sends it
 * to the server together with the device id, so that this device can receive notifications.
 **/
internal class FirebaseCloudMessagingWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The listener turns the callback-based Firebase task into a suspend call; a failed task
        // resumes with null rather than throwing.
        val token = suspendCoroutine<String?> { continuation ->
            firebaseMessaging.token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }

        // This logs before the null check, so it runs even when the token is null.
        Log.d(logTag, "FCM token was successfully got from Firebase client. FCM: $token")

        if (token == null) {
            Log.d(logTag, "FCM token from Firebase client is null ")
            return Result.failure()
        }

        // The token is stored before the server call, so it stays saved even when registration
        // fails.
        UserStore.preferences.edit().putString("fcm.token", token).apply()

        val registerDeviceRequest = RegisterDeviceRequest(
            gameName = "werewolf".capitalize(),
            token = token,
            deviceId = UserStore.preferences.getString("device.id", "") ?: "",
        )

        val result = safeApiCall { registerDevice(registerDeviceRequest) }

        // Both failure paths return Result.failure(), which WorkManager does not retry.
        return when (result) {
            is NetworkResult.Success -> {
                Log.d(logTag, "FCM token successfully sent to server")
                Result.success()
            }
            is NetworkResult.Error -> {
                Log.e(logTag, "FCM token sending failed with error: ${result.apiError.message}")
                Result.failure()
            }
        }
    }
}
