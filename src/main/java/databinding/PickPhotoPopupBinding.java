/*
 * Holds a root layout, two icon views and a title, each passed to the constructor and kept in a
 * public final field; getRoot returns that same root object for callers that expect a getter.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of view_top_header: the root and its left icon, right icon and title.
 */
public final class PickPhotoPopupBinding {
    public final ConstraintLayout root;
    public final ImageView leftIconIV;
    public final ImageView rightIconIV;
    public final TextView titleTV;

    public PickPhotoPopupBinding(ConstraintLayout root, ImageView leftIconIV, ImageView rightIconIV,
            TextView titleTV) {
        this.root = root;
        this.leftIconIV = leftIconIV;
        this.rightIconIV = rightIconIV;
        this.titleTV = titleTV;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
