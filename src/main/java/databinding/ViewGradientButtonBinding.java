/*
 * Gathers the views of a gradient button into one object. The constructor stores eight references
 * in public final fields, which code filling the button reads directly, and getRoot returns the
 * root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * View binding of view_gradient_button: the root, the two background layers, the enabled and
 * disabled backgrounds, the title and the coins row.
 */
public final class ViewGradientButtonBinding {
    public final ConstraintLayout root;
    public final View bottomIV;
    public final LinearLayout coinsLL;
    public final TextView countOfCoinsTV;
    /**
     * disableBackground is a single View, while enableBackground is a ConstraintLayout Group.
     * Changing the group's visibility therefore applies to every view the group references at
     * once.
     */
    public final View disableBackground;
    public final Group enableBackground;
    public final TextView titleTV;
    public final View topIV;

    public ViewGradientButtonBinding(ConstraintLayout root, View bottomIV, LinearLayout coinsLL,
            TextView countOfCoinsTV, View disableBackground, Group enableBackground,
            TextView titleTV, View topIV) {
        this.root = root;
        this.bottomIV = bottomIV;
        this.coinsLL = coinsLL;
        this.countOfCoinsTV = countOfCoinsTV;
        this.disableBackground = disableBackground;
        this.enableBackground = enableBackground;
        this.titleTV = titleTV;
        this.topIV = topIV;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
