/*
 * Plain holder for a linear row with a title and a subtitle, each reachable under three more
 * names. It also stores a variant, which does not change which root is returned.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearRowBinding {
    public final int variant;
    public final LinearLayout layout;
    public final TextView title;
    public final TextView subtitle;
    public final TextView getPremiumTV, noTV, doneTV;
    public final TextView watchAdTV, yesTV, subtitleTV;

    public LinearRowBinding(LinearLayout layout, TextView title, TextView subtitle, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        // getPremiumTV, noTV and doneTV all reference title, and watchAdTV, yesTV and subtitleTV
        // all reference subtitle, so writes through any alias reach the same view.
        this.getPremiumTV = this.noTV = this.doneTV = title;
        this.watchAdTV = this.yesTV = this.subtitleTV = subtitle;
    }

    public LinearLayout getRoot() {
        return getLayout();
    }

    // Every variant shares the same root layout.
    public LinearLayout getLayout() {
        switch (variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            case 2:
                return layout;
            default:
                return layout;
        }
    }
}
