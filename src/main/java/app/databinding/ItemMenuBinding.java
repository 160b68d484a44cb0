package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of item_menu, one row of the profile and help menus.
 */
public final class ItemMenuBinding {
    public final LinearLayout root;
    public final ImageView iconIV;
    public final TextView titleTV;

    public ItemMenuBinding(LinearLayout root, ImageView iconIV, TextView titleTV) {
        this.root = root;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
