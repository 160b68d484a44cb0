/*
 * Records one game's text report into a file in the app's files directory and uploads it to Amazon
 * S3 through a TransferUtility. initTransferUtility must run before uploadReport can send
 * anything, and initReportFile must run before writes reach the file. Until then, writeToReport
 * keeps text in pendingLog. Entries shaped by formatLogEntry go through writeToReport, which drops
 * text while an upload runs or recording is off. The send methods start the TransferService and
 * upload the file, and the shared listener then resets the flags and the buffer.
 */
package app.report

import android.content.Context
import android.content.Intent

import app.game.DateFormats
import json.JsonParser as JsonMapper
import app.session.UserStore as Storage
import app.upload.UploadTransferListener

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.GameLogType
import com.altarel.life.apps.modules.engine.GameEngine

import logging.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

object GameReportUploader {

    /**
     * Stays null until initTransferUtility runs, and uploads go through it.
     */
    private var transferUtility: TransferUtility? = null
    private var reportDir: File? = null
    private var reportFile: File? = null
    /**
     * AwsClientCallback reads this flag to decide whether to send a report once the client is
     * ready; either upload outcome clears it.
     */
    var reportPending: Boolean = false
    /** Set by the home screen when a report of a game that was cut off is to be sent: the same flag. */
    var isAfterForceOut: Boolean
        get() = reportPending
        set(value) { reportPending = value }
    var logsEnabled: Boolean = false
    /**
     * Set by uploadReport and cleared by the listener; while true, writeToReport discards all
     * text.
     */
    var reportSending: Boolean = false
    private val pendingLog = StringBuilder()
    /** Text kept before the report file existed; the lobby writes it after the report header. */
    val pendingMessage: StringBuilder get() = pendingLog

    /**
     * Both outcomes reset the same state so a new report can be recorded. Only success blanks the
     * stored report code, so after a failure the next report file keeps the same name.
     */
    private val uploadListener = UploadTransferListener(
        onUploadFinished = {
            log("File upload to Amazon s3 bucket successfully")
            Storage.preferences.edit().putString("game.report.code", "").apply()
            reportSending = false
            reportPending = false
            logsEnabled = false
            pendingLog.setLength(0)
        },
        onUploadFailed = {
            log("Report upload failed with message \"$it\"")
            reportSending = false
            reportPending = false
            logsEnabled = false
            pendingLog.setLength(0)
        }
    )

    /**
     * Each line carries the current game code ahead of the message.
     */
    fun log(message: String) {
        Logger.log("S3BucketManager", GameEngine.getGameCode() + " | " + message)
    }

    fun stopLogging() {
        logsEnabled = false
        pendingLog.setLength(0)
    }

    /**
     * Uses cached Cognito credentials in the US East 1 region and the application context.
     * AwsClientCallback calls this once the mobile client reports success, so its configuration
     * can be read.
     */
    fun initTransferUtility(context: Context) {
        transferUtility = TransferUtility.builder()
            .defaultBucket("universal-users-prod")
            .context(context.applicationContext)
            .awsConfiguration(AWSMobileClient.getInstance().configuration)
            .s3Client(
                AmazonS3Client(
                    CognitoCachingCredentialsProvider(
                        context,
                        "us-east-1:YOUR-IDENTITY-POOL-ID",
                        Regions.US_EAST_1
                    ),
                    Region.getRegion(Regions.US_EAST_1)
                )
            )
            .build()
    }

    /** Opens the stored game's report file to re-send it; nothing new is recorded into it. */
    fun prepareReport(context: Context) {
        initReportFile(context)
        logsEnabled = false
    }

    fun initReportFile(context: Context) {
        // The result of mkdir is not checked, and an existing directory is simply reused.
        reportDir = File(context.filesDir, "game-report")
        reportDir?.mkdir()
        // A logged-in user gives the stored user's id and anyone else gives "-1"; if the stored
        // JSON yields no user, the name carries "null" instead.
        val userId = if (Storage.preferences.getBoolean("is.user.logged", false)) {
            val user = JsonMapper().fromJson(Storage.preferences.getString("user", ""), User::class.java)
            user?.id
        } else "-1"
        val reportCode = Storage.preferences.getString("game.report.code", "") ?: ""
        // For example, code G7 and user 42 give "G7-42.txt", and an empty code gives "-42.txt".
        val reportFilename = "$reportCode-$userId.txt"
        reportFile = File(reportDir, reportFilename)
        // Recording starts with the game's report; stopLogging and the end of an upload stop it.
        logsEnabled = true

        try {
            // createNewFile leaves an existing file as it is, so a report with the same code and
            // user keeps its earlier entries. A failure is only logged, and recording stays on.
            reportFile?.createNewFile()
        } catch (e: IOException) {
            log("reportFile?.createNewFile() Failed with next error: ${e.localizedMessage}")
            e.printStackTrace()
        }
        log("Log file init with name: ${reportFile?.name}")
    }

    fun writeToReport(text: String) {
        // Before initReportFile, text waits in pendingLog; this method never flushes that buffer
        // into the file.
        if (!reportSending && logsEnabled) {
            if (reportFile == null) {
                pendingLog.append(text)
            } else {
                // The file is opened in append mode on each call, and the text is added as UTF-8
                // bytes.
                FileOutputStream(reportFile, true).use {
                    it.write(text.toByteArray())
                    log("Saved in file: $text")
                }
            }
        } else {
            log("Message ignored by reason: ${if (reportSending) "report sending" else "logs recording disable"}")
        }
    }

    fun formatLogEntry(message: String, type: GameLogType, date: Date): String {
        // Each entry opens and closes with a newline, so entries written in sequence are parted by
        // a blank line, e.g. "\nTitle at <date>\nmessage\n".
        return buildString {
            append('\n')
            append(type.title)
            append(" at ")
            append(DateFormats.dateFormatOfGameLog.format(date))
            append('\n')
            append(message)
            append('\n')
        }
    }

    /**
     * Starts the TransferService before handing the file to the upload.
     */
    fun sendCompletedReport(context: Context) {
        //init Transfer Service
        context.applicationContext.startService(
            Intent(
                context.applicationContext,
                TransferService::class.java
            )
        )
        uploadReport("android-werewolf-complete")
    }

    /**
     * Does the same as sendCompletedReport but targets the incomplete-game bucket name.
     */
    fun sendIncompleteReport(context: Context) {
        //init Transfer Service
        context.applicationContext.startService(
            Intent(
                context.applicationContext,
                TransferService::class.java
            )
        )
        uploadReport("android-werewolf-incomplete")
    }

    fun uploadReport(bucket: String) {
        // Does nothing until a report file exists. The file's name becomes the object key, so the
        // key carries the report code and user id.
        reportFile?.let {
            reportSending = true
            transferUtility?.upload(bucket, it.name, it)?.setTransferListener(uploadListener)
            log("Sending report to S3 Bucket: name = ${it.name}, bucket = $bucket")
        }
    }
}
