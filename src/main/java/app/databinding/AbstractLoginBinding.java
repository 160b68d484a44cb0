package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.AuthViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractLoginBinding extends ViewDataBinding {

    /**
     * Not final, because the subclass's setVariable assigns it after construction. It stays null
     * until a view model is supplied.
     */
    public AuthViewModel viewModel;
    public final ImageView logoIV;
    public final MaterialButton signInWithGoogleBtn;
    public final MaterialButton signInWithFacebookBtn;

    /**
     * backgroundImage and subtitleTV are accepted but not stored as fields.
     */
    public AbstractLoginBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backgroundImage
            , ImageView logoIV
            , MaterialButton signInWithGoogleBtn
            , MaterialButton signInWithFacebookBtn
            , TextView subtitleTV
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoIV = logoIV;
        this.signInWithGoogleBtn = signInWithGoogleBtn;
        this.signInWithFacebookBtn = signInWithFacebookBtn;
    }

}
