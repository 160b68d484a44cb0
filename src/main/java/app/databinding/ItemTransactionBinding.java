/*
 * Holds one history row's views as public final fields that the constructor sets once;
 * TransactionViewHolder keeps an instance and passes its root to RecyclerView.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of item_transaction, one row of the coin history.
 */
public final class ItemTransactionBinding {
    public final ConstraintLayout root;
    public final ImageView coinIV;
    public final TextView countOfCoinsTV;
    public final TextView dateTV;
    public final TextView gameTV;
    public final TextView titleTV;
    public final ImageView transactionTypeIV;

    /**
     * The four TextViews and the two ImageViews share types, so swapped arguments of the same type
     * still compile but bind the wrong view.
     */
    public ItemTransactionBinding(ConstraintLayout root, ImageView coinIV, TextView countOfCoinsTV,
            TextView dateTV, TextView gameTV, TextView titleTV, ImageView transactionTypeIV) {
        this.root = root;
        this.coinIV = coinIV;
        this.countOfCoinsTV = countOfCoinsTV;
        this.dateTV = dateTV;
        this.gameTV = gameTV;
        this.titleTV = titleTV;
        this.transactionTypeIV = transactionTypeIV;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
