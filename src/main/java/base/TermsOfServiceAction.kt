package base

import android.content.Context
import com.altarel.life.apps.werewolf.R
import links.openLink

/**
 * Opens the terms of service in the browser.
 */
class TermsOfServiceAction(private val context: Context) : () -> Unit {
    override fun invoke() = openLink(context, R.string.url_terms_of_service)
}
