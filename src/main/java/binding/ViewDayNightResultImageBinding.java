/*
 * Keeps references to a layout's root and its two child views, each assigned once in the
 * constructor and then read as public final fields; getRoot hands back the same root object the
 * constructor received.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of view_day_night_result_image: a player's picture with their role label.
 */
public final class ViewDayNightResultImageBinding {
    public final ConstraintLayout root;
    public final ImageView avatarIV;
    public final TextView roleTV;

    public ViewDayNightResultImageBinding(ConstraintLayout root, ImageView avatarIV, TextView roleTV) {
        this.root = root;
        this.avatarIV = avatarIV;
        this.roleTV = roleTV;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
