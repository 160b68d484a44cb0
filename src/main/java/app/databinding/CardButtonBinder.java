/*
 * Holds the dialog's views as public final fields that the constructor sets once, so callers reach
 * each view directly or get the card through getRoot.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of dialog_premium_features: the card root and its children by their layout ids.
 */
public final class CardButtonBinder {
    public final MaterialCardView root;
    public final ImageView closeIV;
    public final ImageView featuresIV;
    public final MaterialButton getPremiumBtn;
    public final TextView option1TV;
    public final TextView option2TV;
    public final TextView option3TV;
    public final TextView option4TV;
    public final TextView startingTV;
    public final TextView titleTV;

    /**
     * Arguments bind by position in the field order. The six TextViews, and likewise the two
     * ImageViews, share a type, so swapping two of them still compiles but wires the wrong view.
     */
    public CardButtonBinder(MaterialCardView root, ImageView closeIV, ImageView featuresIV,
            MaterialButton getPremiumBtn, TextView option1TV, TextView option2TV,
            TextView option3TV, TextView option4TV, TextView startingTV, TextView titleTV) {
        this.root = root;
        this.closeIV = closeIV;
        this.featuresIV = featuresIV;
        this.getPremiumBtn = getPremiumBtn;
        this.option1TV = option1TV;
        this.option2TV = option2TV;
        this.option3TV = option3TV;
        this.option4TV = option4TV;
        this.startingTV = startingTV;
        this.titleTV = titleTV;
    }

    /**
     * Returns the same card as the root field.
     */
    public MaterialCardView getRoot() {
        return root;
    }
}
