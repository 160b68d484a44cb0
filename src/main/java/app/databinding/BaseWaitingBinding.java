/*
 * Abstract ViewDataBinding base for the waiting screen that keeps the header and the chip group of
 * players, each under two names, plus a static DEFAULT_VALUE constant.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class BaseWaitingBinding extends ViewDataBinding {

    /**
     * Declared as a blank final and assigned 0 in the static initializer below.
     */
    public static final int DEFAULT_VALUE;
    // views
    public final TopHeaderView topHeader;
    public final ChipGroup playersGroup;
    // the same views under their layout ids (dialog_game_paused), as GamePausedDialog reads them
    public final TopHeaderView header;
    public final ChipGroup playersCG;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backgroundIV
        , TopHeaderView topHeader
        , ChipGroup playersGroup
        , AppCompatTextView waitingForTV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topHeader = topHeader;
        this.playersGroup = playersGroup;
        // header and playersCG are the same objects as topHeader and playersGroup.
        this.header = topHeader;
        this.playersCG = playersGroup;
    }
}
