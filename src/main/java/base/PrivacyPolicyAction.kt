package base

import android.content.Context
import com.altarel.life.apps.werewolf.R
import links.openLink

/**
 * Opens the privacy policy in the browser.
 */
class PrivacyPolicyAction(private val context: Context) : () -> Unit {
    override fun invoke() = openLink(context, R.string.url_privacy_policy)
}
