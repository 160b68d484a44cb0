/*
 * Handles the AWS mobile client's start-up result: a failure is only logged, while success builds
 * the uploader's transfer utility and then sends any waiting report.
 */
package app.report

import android.content.Context

import app.session.UserStore as Storage

import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails

class AwsClientCallback(
    private val context: Context
) : Callback<UserStateDetails> {

    override fun onError(e: Exception?) {
        GameReportUploader.log("AWSClient initialization failed with exception = ${e?.localizedMessage}")
    }

    override fun onResult(details: UserStateDetails?) {
        GameReportUploader.initTransferUtility(context)
        if (GameReportUploader.reportPending) {
            // An unset flag reads as false, so the report then goes up as incomplete; the two
            // branches cover every case.
            val completed = Storage.preferences.getBoolean("game.completed", false)
            when {
                completed -> GameReportUploader.sendCompletedReport(context)
                !completed -> GameReportUploader.sendIncompleteReport(context)
            }
        }
    }
}
