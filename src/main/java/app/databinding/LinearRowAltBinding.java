/*
 * Plain holder for a two-text linear row that exposes the title and subtitle under extra names and
 * returns its root for any variant.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearRowAltBinding {
    public final int variant;
    public final LinearLayout layout;
    public final TextView title;
    public final TextView subtitle;
    public final TextView doneTV, cancelTV;
    public final TextView subtitleTV, yesTV;

    public LinearRowAltBinding(LinearLayout layout, TextView title,
            TextView subtitle, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        // doneTV and cancelTV both point at title, and subtitleTV and yesTV both point at
        // subtitle, so text set through one name replaces text set through the other.
        this.doneTV = this.cancelTV = title;
        this.subtitleTV = this.yesTV = subtitle;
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
            default:
                return layout;
        }
    }
}
