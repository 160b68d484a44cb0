/*
 * Holds the players screen's background, image, chip group and title as public fields for
 * PlayersBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class PlayersBindingBase extends ViewDataBinding {

    public final AppCompatImageView backgroundIV;

    public final AppCompatImageView imageIV;

    public final ChipGroup playersCG;

    public final TextView titleTV;

    /**
     * The waitingForTV argument, which PlayersBindingImpl passes from slot 4, is accepted but not
     * stored.
     */
    public PlayersBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backgroundIV, AppCompatImageView imageIV, ChipGroup playersCG, TextView titleTV, AppCompatTextView waitingForTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundIV = backgroundIV;
        this.imageIV = imageIV;
        this.playersCG = playersCG;
        this.titleTV = titleTV;
    }
}
