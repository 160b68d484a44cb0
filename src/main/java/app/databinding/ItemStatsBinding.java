/*
 * Plain holder for a single stat row that keeps the title, icon, description and value views. It
 * does not keep the guidelines, barrier or textView6 passed to its constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ItemStatsBinding {
    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView valueText;
    public ItemStatsBinding(ConstraintLayout rootView, TextView statTitle,
            Guideline gLeft, Guideline gRight, ImageView statDrawable,
            TextView statDescription, Barrier statBarrier,
            TextView textView6, TextView statValue) {
        this.titleText = statTitle;
        this.icon = statDrawable;
        // subtitleText holds the statDescription view.
        this.subtitleText = statDescription;
        this.valueText = statValue;
    }
}
