/*
 * Forwards a camera-option click to the popup's camera handler and then hides the popup.
 */
package app.photopicker

import android.view.View
import com.altarel.life.apps.view.ui.pickPhotoPopupView.PickPhotoPopupView

internal class CameraClickListener(private val popupView: PickPhotoPopupView) : (View) -> Unit {

    override fun invoke(view: View) {
        popupView.onTakePhotoFromCameraClick()
        popupView.setVisibility(false)
    }
}
