/*
 * Holds the coin dialog's views as public fields for CoinsBindingImpl, plus a HomeViewModel that
 * the subclass sets and reads when handling clicks. Some views are stored twice under a second
 * name, and two constructor arguments, addCoinsIV and backgroundIV, are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import home.viewmodel.HomeViewModel;

public abstract class CoinsBindingBase extends ViewDataBinding {

    public final ImageView closeIV;

    public final LinearLayout buttonsLayout;

    public final MaterialButton buyButton;

    public final MaterialButton freeButton;

    public final ImageView logoIV;

    public final TextView countOfCoinsTV;

    public final TextView titleTV;

    /** The same views under the layout ids HomeActivity uses. */
    public final ImageView avatarIV;

    public final MaterialButton hostGameBtn;

    public final TextView subtitleTV;

    /**
     * Starts null; CoinsBindingImpl.setVariable assigns it and handleClick reads it on each click.
     */
    public HomeViewModel viewModel;

    /**
     * Arguments arrive in declaration order from CoinsBindingImpl; closeIV also fills avatarIV and
     * buyButton also fills hostGameBtn, so each pair refers to one view object.
     */
    public CoinsBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView addCoinsIV, final ImageView closeIV, final ImageView backgroundIV, final LinearLayout linearLayout, final TextView countOfCoinsTV, final MaterialButton buyButton, final MaterialButton freeButton, final ImageView logoIV, final TextView titleTV, final TextView subtitleTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIV = closeIV;
        this.buttonsLayout = linearLayout;
        this.countOfCoinsTV = countOfCoinsTV;
        this.buyButton = buyButton;
        this.freeButton = freeButton;
        this.logoIV = logoIV;
        this.titleTV = titleTV;
        this.avatarIV = closeIV;
        this.hostGameBtn = buyButton;
        this.subtitleTV = subtitleTV;
    }

}
