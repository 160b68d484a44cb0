/*
 * Holds the login screen's view model slot, logo image and two buttons for LoginBinding, which
 * fills them from the mapped views and reads viewModel when a button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.auth.AuthViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractLoginBinding extends ViewDataBinding {

    /**
     * Not final because LoginBinding.setVariable assigns it after construction; it stays null
     * until then.
     */
    public AuthViewModel viewModel;
    public final ImageView logoImage;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    // the logo and the Facebook button under their layout ids, as SignInActivity reads them
    public final ImageView logoIV;
    public final MaterialButton signInWithFacebookBtn;

    public AbstractLoginBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backgroundImage
            , ImageView logoImage
            , MaterialButton primaryButton
            , MaterialButton secondaryButton
            , TextView subtitleTV
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        // These aliases receive the same objects as logoImage and secondaryButton.
        this.logoIV = logoImage;
        this.signInWithFacebookBtn = secondaryButton;
    }

}
