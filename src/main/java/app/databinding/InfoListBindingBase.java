/*
 * Holds the info list and top header views as public fields for InfoBindingImpl.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class InfoListBindingBase extends ViewDataBinding {

    public final RecyclerView infoRV;

    public final TopHeaderView topHeader;

    /**
     * The backgroundIV argument is accepted as a plain View and is not stored.
     */
    public InfoListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View backgroundIV, RecyclerView infoRV, TopHeaderView topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoRV = infoRV;
        this.topHeader = topHeader;
    }
}
