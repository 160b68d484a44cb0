/*
 * Holds the views of a result screen that has a confetti view, a cup background, a title, a winner
 * line and two action texts. It also holds a ResultViewModel slot that a subclass fills when the
 * variable is bound. Several views can be reached under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nl.dionsegijn.konfetti.KonfettiView;
import result.ResultViewModel;

public abstract class ConfettiBaseBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final KonfettiView confettiView;
    public final View cupBackground;
    public final TextView actionTextA;
    public final TextView actionTextB;
    public final TextView titleText;
    public final TextView winnerText;
    public final TextView titleTV;
    public final TextView winnerTV;
    public final TextView goHomeTV;
    /**
     * Stays null until a subclass's setVariable stores it.
     */
    public ResultViewModel viewModel;

    public ConfettiBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView backgroundImage, KonfettiView confettiView, View cupBackground,
                               ImageView cupIV, TextView actionTextA, TextView actionTextB,
                               ImageView sunlightIV, TextView titleText, TextView winnerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.confettiView = confettiView;
        this.cupBackground = cupBackground;
        this.actionTextA = actionTextA;
        this.actionTextB = actionTextB;
        this.titleText = titleText;
        this.winnerText = winnerText;
        // titleTV, winnerTV and goHomeTV are the same objects as titleText, winnerText and
        // actionTextB, so a change made through either name shows on the same widget.
        this.titleTV = titleText;
        this.winnerTV = winnerText;
        this.goHomeTV = actionTextB;
    }
}
