package viewmodels

import com.altarel.life.apps.werewolf.R
import net.cytalor.ProfileViewModel

/**
 * The short link for recommending the game was made: the profile screen shares it.
 */
class ShareLinkSuccessListener(private val viewModel: ProfileViewModel) : (String) -> Unit {
    override fun invoke(shortLink: String) {
        viewModel.navigateToUrl.value = shortLink
    }
}

/**
 * No short link could be made: the user is told so.
 */
class ShareLinkFailureListener(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showToast(R.string.toast_create_dynamic_link_failed)
    }
}
