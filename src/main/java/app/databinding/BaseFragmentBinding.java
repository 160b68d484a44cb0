/*
 * Abstract ViewDataBinding base that keeps a container FrameLayout and a title text view, each
 * published under two names so callers using either name reach the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BaseFragmentBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;
    public final AppCompatTextView title;
    // The names the game screen and the impl use for these views.
    public final FrameLayout rootLayout;
    public final AppCompatTextView versionTV;

    public BaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragment
        , FrameLayout container
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        // Aliases: rootLayout is the container object and versionTV is the title object, so code
        // using either name acts on one view.
        this.rootLayout = container;
        this.versionTV = title;
    }
}
