/*
 * Holds one vote-result row's views as public final fields that the constructor sets once;
 * VoteResultViewHolder keeps an instance and hands its root to RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.ChipGroup;

/**
 * The views of item_vote_result, one vote target with its voters.
 */
public final class ItemVoteResultBinding {
    public final ConstraintLayout root;
    public final ImageView avatarIV;
    public final View backgroundIV;
    public final TextView badgeTV;
    public final Guideline guideline;
    public final View imageBackgroundIV;
    public final TextView nameTV;
    public final ChipGroup votesCG;

    /**
     * Arguments bind by position in the field order. backgroundIV and imageBackgroundIV are both
     * plain Views, so swapping them compiles but binds the wrong view.
     */
    public ItemVoteResultBinding(ConstraintLayout root, ImageView avatarIV, View backgroundIV,
            TextView badgeTV, Guideline guideline, View imageBackgroundIV, TextView nameTV,
            ChipGroup votesCG) {
        this.root = root;
        this.avatarIV = avatarIV;
        this.backgroundIV = backgroundIV;
        this.badgeTV = badgeTV;
        this.guideline = guideline;
        this.imageBackgroundIV = imageBackgroundIV;
        this.nameTV = nameTV;
        this.votesCG = votesCG;
    }

    /**
     * Returns the same layout as root, which VoteResultViewHolder passes to
     * RecyclerView.ViewHolder.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
