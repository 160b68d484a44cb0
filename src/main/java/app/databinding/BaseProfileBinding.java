/*
 * Abstract ViewDataBinding base for the profile screen that holds the avatar card and image,
 * camera icon, save button, name field, background view, photo picker popup and header as final
 * fields. Five of these views are exposed a second time under layout-id names, and a mutable
 * CompleteProfileViewModel field is left for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.altarel.life.apps.view.ui.gradientButtonView.GradientButtonView;
import com.altarel.life.apps.view.ui.pickPhotoPopupView.PickPhotoPopupView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

import net.cytalor.CompleteProfileViewModel;

public abstract class BaseProfileBinding extends ViewDataBinding {

    // variables
    public CompleteProfileViewModel viewModel;
    // views
    public final MaterialCardView avatarCard;
    public final ImageView avatarImage;
    public final ImageView cameraIcon;
    public final GradientButtonView saveButton;
    public final EditText nameField;
    public final View backgroundImage;
    public final PickPhotoPopupView pickPhotoPopup;
    public final TopHeaderView topHeader;
    // the same views under their layout ids, as CompleteProfileActivity reads them
    public final MaterialCardView avatarCV;
    public final ImageView avatarIV;
    public final ImageView cameraIV;
    public final EditText nameET;
    public final View overlayIV;

    /**
     * Arguments are positional, so subclasses must pass the views in exactly this order.
     * avatarImage and cameraIcon are both ImageView, and backgroundView and backgroundImage are
     * both View, so swapping either pair would still compile.
     */
    public BaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView avatarCard
        , ImageView avatarImage
        , View backgroundView
        , ImageView cameraIcon
        , GradientButtonView saveButton
        , EditText nameField
        , View backgroundImage
        , PickPhotoPopupView pickPhotoPopup
        , TopHeaderView topHeader
        , TextView uploadText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarCard = avatarCard;
        this.avatarImage = avatarImage;
        this.cameraIcon = cameraIcon;
        this.saveButton = saveButton;
        this.nameField = nameField;
        this.backgroundImage = backgroundImage;
        this.pickPhotoPopup = pickPhotoPopup;
        this.topHeader = topHeader;
        // avatarCV, avatarIV, cameraIV and nameET alias avatarCard, avatarImage, cameraIcon and
        // nameField, while overlayIV aliases backgroundImage, not backgroundView.
        this.avatarCV = avatarCard;
        this.avatarIV = avatarImage;
        this.cameraIV = cameraIcon;
        this.nameET = nameField;
        this.overlayIV = backgroundImage;
    }
}
