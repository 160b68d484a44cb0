/*
 * Forwards a gallery-option click to the popup's gallery handler and then hides the popup.
 */
package app.photopicker

import android.view.View
import com.altarel.life.apps.view.ui.pickPhotoPopupView.PickPhotoPopupView

internal class GalleryClickListener(private val popupView: PickPhotoPopupView) : (View) -> Unit {

    override fun invoke(view: View) {
        popupView.onTakePhotoFromGalleryClick()
        popupView.setVisibility(false)
    }
}
