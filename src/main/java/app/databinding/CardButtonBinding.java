/*
 * Plain holder, not a ViewDataBinding, for a card button layout. Its constructor takes ten views
 * but keeps only the card, the icon and the button as final fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardButtonBinding {
    public final MaterialCardView card;
    public final ImageView icon;

    public final MaterialButton button;
    public CardButtonBinding(MaterialCardView card, ImageView icon,
            ImageView dividerIcon, MaterialButton button,
            TextView titleFirst, TextView subtitleFirst,
            TextView titleSecond, TextView subtitleSecond,
            TextView titleThird, TextView subtitleThird) {
        this.card = card;
        this.icon = icon;

        this.button = button;

    }
}
