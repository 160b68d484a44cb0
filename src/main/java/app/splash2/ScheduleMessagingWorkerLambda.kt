/*
 * Callback taking Unit that enqueues one one-time FirebaseCloudMessagingWorker request with
 * WorkManager, using the splash activity as the context for getInstance.
 */
package app.splash2

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.altarel.life.apps.view.activity.SplashActivity
import com.altarel.life.apps.worker.FirebaseCloudMessagingWorker
import kotlin.jvm.internal.Lambda

class ScheduleMessagingWorkerLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        activity.run {
            // The request is tagged with the worker's canonical class name so it can be looked up
            // by tag, and its network constraint keeps it waiting until a connected network
            // exists. Each call enqueues a new request; nothing here replaces an earlier one.
            WorkManager.getInstance(this).enqueue(
                listOf(
                    OneTimeWorkRequest.Builder(FirebaseCloudMessagingWorker::class.java)
                        .addTag(FirebaseCloudMessagingWorker::class.java.canonicalName)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                )
            )
        }
    }
}
