/*
 * Turns each incoming push message into a system notification. onMessageReceived copies the
 * notification title and body into a builder whose tap opens SplashActivity. It then makes sure
 * the channel exists on Android 8.0 and later, and posts the notification under a random id. Token
 * refresh is inherited from FirebaseInstanceService.
 */
package com.altarel.life.apps.modules.firebase.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.werewolf.R
import kotlin.random.Random

// The manifest declares only this service, so it also takes new tokens (onNewToken) from FirebaseInstanceService.
class FBMessagingService : FirebaseInstanceService() {

    override fun onMessageReceived(message: RemoteMessage) {

        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            applicationContext.getString(R.string.default_notification_channel_id)
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            // A data-only message has no notification part, so the title and body fall back to
            // empty strings.
            setContentTitle(message.notification?.title ?: "")
            setContentText(message.notification?.body ?: "")

            // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
            // PendingIntent; FLAG_IMMUTABLE is required from Android 12.
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    Intent(applicationContext, SplashActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            setAutoCancel(true)
            setNumber(0)
            // On Android 8.0 and later the channel's importance, not this priority, decides how
            // the notification is shown.
            priority = NotificationCompat.PRIORITY_HIGH
            setDefaults(NotificationCompat.DEFAULT_SOUND)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            color = applicationContext.resources.getColor(R.color.main_black_op_75)
        }

        // On Android 8.0 and later the channel must exist before notify is called; creating it
        // again with the same id does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.getString(R.string.channel_name)
            val descriptionText = applicationContext.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                applicationContext.getString(R.string.default_notification_channel_id),
                name,
                importance
            )
            channel.description = descriptionText
            val notificationManager: NotificationManager = applicationContext
                .getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
        // A random id in 0 until Int.MAX_VALUE keeps messages from replacing one another, unless
        // two draws collide.
        val notificationId = Random.nextInt(Int.MAX_VALUE)
        val notificationManager = applicationContext
            .getSystemService(NotificationManager::class.java)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
