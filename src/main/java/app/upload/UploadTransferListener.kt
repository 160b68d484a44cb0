/*
 * Bridges an S3 TransferUtility upload to two callbacks: completion calls onUploadFinished, an
 * error passes its possibly null message to onUploadFailed, and progress is only logged.
 */
package app.upload

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

class UploadTransferListener(
        val onUploadFinished: () -> Unit,
        val onUploadFailed: (String?) -> Unit
) : TransferListener {


    override fun onError(id: Int, e: Exception?) {

        Log.e("AWS", "Upload to AWS failed with exception = ${e?.localizedMessage}")
        onUploadFailed(e?.localizedMessage)
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

        Log.e("AWS", "Transport progress $bytesCurrent, total $bytesTotal")

    }

    override fun onStateChanged(id: Int, state: TransferState?) {
        // Other states trigger nothing, so failures reach the caller only through onError.
        if (state == TransferState.COMPLETED) {
            onUploadFinished()
        }
    }

}
