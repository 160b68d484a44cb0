/*
 * Abstract data-binding base for the enter-game-code screen. It passes the binding component, root
 * view and local field count to ViewDataBinding, and holds the header, the code entry view and the
 * invalid-code text as public final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.enterGameCodeView.EnterGameCodeView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class BaseEnterGameCodeBinding extends ViewDataBinding {

    // views
    public final EnterGameCodeView enterGameCodeView;
    public final TextView invalidGameCodeText;
    public final TopHeaderView topHeader;

    public BaseEnterGameCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EnterGameCodeView enterGameCodeView
        , TextView invalidGameCodeTV
        , TopHeaderView topHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterGameCodeView = enterGameCodeView;
        // The invalidGameCodeTV argument is exposed under the field name invalidGameCodeText.
        this.invalidGameCodeText = invalidGameCodeTV;
        this.topHeader = topHeader;
    }
}
