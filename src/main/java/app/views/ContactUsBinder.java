package app.views;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of dialog_contact_us: the root and its OK button.
 */
public final class ContactUsBinder {
    public final LinearLayout root;
    public final TextView okTV;

    public ContactUsBinder(LinearLayout root, TextView okTV) {
        this.root = root;
        this.okTV = okTV;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
