/*
 * Builds an ACTION_GET_CONTENT intent for openable content of the given MIME type and returns the
 * picked Uri.
 */
package resultcontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class GetContent : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    /**
     * This always returns null, so the picker is always launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Uri?>? = null

    /**
     * A cancelled pick and a successful result without an intent both give null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        return intent?.data
    }
}
