/*
 * Holds the photo-picker layout's views as public fields, several of them also exposed under a
 * second name, plus a ProfileViewModel field. The constructor drops the backgroundIV argument and
 * stores the rest, some of them more than once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.altarel.life.apps.view.ui.pickPhotoPopupView.PickPhotoPopupView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

import net.cytalor.ProfileViewModel;

public abstract class PickPhotoBindingBase extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final ImageView backIV;

    public final RecyclerView photosRV;

    public final TextView titleTV;

    /**
     * Also reachable as overlayIV and dismissView; a change made through any of the three affects
     * the same view.
     */
    public final View overlayView;

    public final PickPhotoPopupView pickPhotoPopup;

    public final ImageView galleryIV;

    public final TopHeaderView topHeader;

    /** The same views under the layout ids ProfileActivity and ProfileCardBinding use. */
    public final ImageView avatarIV;

    public final RecyclerView menuRV;

    public final View overlayIV;

    public final ImageView premiumIV;

    public final TextView labelView;

    public final View dismissView;

    /**
     * Not set by the constructor, so it starts null.
     */
    public ProfileViewModel viewModel;

    /**
     * The aliases point to the same objects: backIV is also avatarIV, photosRV is menuRV, titleTV
     * is labelView, photoIV is both galleryIV and premiumIV, and overlayView fills overlayView,
     * overlayIV and dismissView.
     */
    public PickPhotoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView, ImageView backIV, View backgroundIV, RecyclerView photosRV, TextView titleTV, View overlayView, PickPhotoPopupView pickPhotoPopup, ImageView photoIV, TopHeaderView topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.backIV = backIV;
        this.photosRV = photosRV;
        this.titleTV = titleTV;
        this.overlayView = overlayView;
        this.pickPhotoPopup = pickPhotoPopup;
        this.galleryIV = photoIV;
        this.topHeader = topHeader;
        this.avatarIV = backIV;
        this.menuRV = photosRV;
        this.overlayIV = overlayView;
        this.premiumIV = photoIV;
        this.labelView = titleTV;
        this.dismissView = overlayView;
    }
}
