/*
 * Requests several permissions at once and returns a map from each permission to whether it was
 * granted. Launching is skipped when the answer is already known.
 */
package resultcontract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildRequestIntent(input)
    }

    @Suppress("AutoBoxing")
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request finishes at once with an empty map, without launching anything.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // Launching is skipped only when every permission is already granted. If any permission is
        // missing, this returns null and the request intent is launched for the whole array.
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val permissions = input.associateWith { true }
            return SynchronousResult(permissions)
        }
        return null
    }

    @Suppress("AutoBoxing")
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled request or a missing extra yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        // Arrays are paired by position: permissions [A, B] with grant results
        // [PERMISSION_GRANTED, PERMISSION_DENIED] give {A=true, B=false}. zip stops at the shorter
        // array, and toMap keeps the last entry for a repeated permission.
        val result: List<Boolean> = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.toList().zip(result).toMap()
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        fun buildRequestIntent(permissions: Array<String>): Intent {
            return Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, permissions)
        }
    }
}
