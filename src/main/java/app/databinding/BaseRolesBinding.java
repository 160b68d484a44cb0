/*
 * Abstract ViewDataBinding base for the pick-a-role screen that keeps the countdown timer, coin
 * count text, role list and header as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class BaseRolesBinding extends ViewDataBinding {

    // views
    public final CountDownTimerView countDownTimer;
    public final TextView countOfCoins;
    public final RecyclerView rolesList;
    public final TopHeaderView topHeader;
    // The name the pick-a-role screen uses for the list.
    public final RecyclerView rolesRV;

    /**
     * Subclasses pass the four views in this order: timer, coin text, list, header.
     */
    public BaseRolesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CountDownTimerView countDownTimer
        , TextView countOfCoins
        , RecyclerView rolesList
        , TopHeaderView topHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownTimer = countDownTimer;
        this.countOfCoins = countOfCoins;
        this.rolesList = rolesList;
        this.topHeader = topHeader;
        // rolesRV is the same RecyclerView as rolesList, so an adapter set through either name
        // applies to both.
        this.rolesRV = rolesList;
    }
}
