/*
 * Launches a caller-built intent unchanged and returns the raw result code and data, without
 * interpreting them.
 */
package resultcontract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
