/*
 * Holds a profile layout's avatar, divider, name and bio views as public fields, along with a
 * constant INITIAL_STATE of 0.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public static final int INITIAL_STATE;

    public final AppCompatImageView avatarIV;

    public final View dividerView;

    public final AppCompatTextView bioTV;

    public final AppCompatTextView nameTV;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * The parameters take name before bio, while the fields are declared bio before name, so
     * callers must follow the parameter order.
     */
    public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatarIV, View dividerView, AppCompatTextView nameTV, AppCompatTextView bioTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIV = avatarIV;
        this.dividerView = dividerView;
        this.nameTV = nameTV;
        this.bioTV = bioTV;
    }
}
