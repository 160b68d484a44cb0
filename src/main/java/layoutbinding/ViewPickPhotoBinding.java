/*
 * Holds the root FrameLayout and its three child views in public final fields, each set once by
 * the constructor. Callers reach the camera and gallery text views through these fields, and
 * getRoot returns the root.
 */
package layoutbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of view_pick_photo: the root, the pointer image and the camera and gallery choices.
 */
public final class ViewPickPhotoBinding {
    public final FrameLayout root;
    public final ImageView polygonIV;
    public final TextView takePhotoFromCameraTV;
    public final TextView takePhotoFromGalleryTV;

    public ViewPickPhotoBinding(FrameLayout root, ImageView polygonIV, TextView takePhotoFromCameraTV,
            TextView takePhotoFromGalleryTV) {
        this.root = root;
        this.polygonIV = polygonIV;
        this.takePhotoFromCameraTV = takePhotoFromCameraTV;
        this.takePhotoFromGalleryTV = takePhotoFromGalleryTV;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
