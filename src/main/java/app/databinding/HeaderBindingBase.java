/*
 * Base for the bindings of layouts with a Lottie animation and a top header; AnimationBindingImpl
 * extends it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.altarel.life.apps.view.ui.topHeaderView.TopHeaderView;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public final TopHeaderView topHeader;

    /**
     * Only topHeader is kept; the animationView argument is not stored.
     */
    public HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, TopHeaderView topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topHeader = topHeader;
    }
}
