package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

/**
 * Opens the URL kept in the string resource [urlResId] in the browser.
 */
fun openLink(context: Context, @StringRes urlResId: Int) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlResId))))
}
