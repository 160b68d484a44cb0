package r1

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of one subscription onboarding page (item_subscription_onboarding).
 */
class PickPhotoPopupBinding(
    private val rootView: View,
    val descriptionTV: View,
    val iconIV: View,
    val titleTV: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
