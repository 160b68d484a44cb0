/*
 * Holds the root and the avatar, background and name views of one player row, each set once by the
 * constructor and exposed as public final fields; backgroundIV is typed as a plain View, and
 * getRoot returns the root.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of item_player_role, one player with their role.
 */
public final class ItemPlayerRoleBinding {
    public final ConstraintLayout root;
    public final ImageView avatarIV;
    public final View backgroundIV;
    public final TextView nameTV;

    public ItemPlayerRoleBinding(ConstraintLayout root, ImageView avatarIV, View backgroundIV,
            TextView nameTV) {
        this.root = root;
        this.avatarIV = avatarIV;
        this.backgroundIV = backgroundIV;
        this.nameTV = nameTV;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
