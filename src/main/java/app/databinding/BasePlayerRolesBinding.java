/*
 * Abstract ViewDataBinding base for the player roles screen that holds the header and a
 * RecyclerView list. The list is exposed as both playerRolesList and playerRolesRV, which refer to
 * the same view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class BasePlayerRolesBinding extends ViewDataBinding {

    // views
    public final RecyclerView playerRolesList;
    public final TopHeaderView topHeader;
    public final RecyclerView playerRolesRV;

    public BasePlayerRolesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView playerRolesList
        , TopHeaderView topHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerRolesList = playerRolesList;
        this.topHeader = topHeader;
        this.playerRolesRV = playerRolesList;
    }
}
