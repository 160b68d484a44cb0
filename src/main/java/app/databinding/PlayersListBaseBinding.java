/*
 * Holds the RecyclerView and header of a players screen. playersRV is assigned the same object as
 * playersList, so both names reach one list; no view model is held here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class PlayersListBaseBinding extends ViewDataBinding {
    public final RecyclerView playersList;
    public final TopHeaderView topHeader;
    // The name the tap-your-photo screen uses for the list.
    public final RecyclerView playersRV;

    public PlayersListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView playersList, TopHeaderView topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playersList = playersList;
        this.topHeader = topHeader;
        this.playersRV = playersList;
    }
}
