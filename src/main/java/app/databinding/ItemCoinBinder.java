package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of dialog_subscribed_via_another_app: the root, its two buttons, and the title and
 * description texts.
 */
public final class ItemCoinBinder {
    public final LinearLayout root;
    public final TextView cancelTV;
    public final TextView openApp;
    public final TextView description;
    public final TextView title;

    public ItemCoinBinder(LinearLayout root, TextView cancelTV, TextView openApp,
            TextView subTitleTV, TextView titleTV) {
        this.root = root;
        this.cancelTV = cancelTV;
        this.openApp = openApp;
        this.description = subTitleTV;
        this.title = titleTV;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
