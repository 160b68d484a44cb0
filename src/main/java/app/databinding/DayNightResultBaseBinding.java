/*
 * Holds the views of a day/night result screen: a single result image with killed and saved hints,
 * and a pair of left and right result images with their own killed texts. It also holds decorative
 * images, a title and a countdown timer. Two ConstraintLayout Groups gather the single and the
 * paired result views, so each set can be shown or hidden as a unit. It carries no view model
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView;
import com.altarel.life.apps.view.ui.result.DayNightResultImageView;

public abstract class DayNightResultBaseBinding extends ViewDataBinding {
    public final ImageView batsImage;
    public final ImageView bottomImage;
    public final CountDownTimerView countDownTimer;
    public final TextView killedHintText;
    public final TextView multiplyLeftKilledText;
    public final DayNightResultImageView multiplyLeftResultImage;
    /**
     * A Group sets visibility on every view it references, so hiding it hides the whole paired
     * set.
     */
    public final Group multiplyResultGroup;
    public final TextView multiplyRightKilledText;
    public final DayNightResultImageView multiplyRightResultImage;
    public final TextView savedHintText;
    public final Group singleResultGroup;
    public final DayNightResultImageView singleResultImage;
    public final TextView titleText;
    public final ImageView batsIV;
    public final ImageView bottomIV;
    public final TextView titleTV;

    public DayNightResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView batsImage, ImageView bottomImage, CountDownTimerView countDownTimer, TextView killedHintText, TextView multiplyLeftKilledText,
                                     DayNightResultImageView multiplyLeftResultImage, Group multiplyResultGroup, TextView multiplyRightKilledText, DayNightResultImageView multiplyRightResultImage,
                                     TextView savedHintText, Group singleResultGroup, DayNightResultImageView singleResultImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batsImage = batsImage;
        this.bottomImage = bottomImage;
        this.countDownTimer = countDownTimer;
        this.killedHintText = killedHintText;
        this.multiplyLeftKilledText = multiplyLeftKilledText;
        this.multiplyLeftResultImage = multiplyLeftResultImage;
        this.multiplyResultGroup = multiplyResultGroup;
        this.multiplyRightKilledText = multiplyRightKilledText;
        this.multiplyRightResultImage = multiplyRightResultImage;
        this.savedHintText = savedHintText;
        this.singleResultGroup = singleResultGroup;
        this.singleResultImage = singleResultImage;
        this.titleText = titleText;
        // batsIV, bottomIV and titleTV are the same objects as batsImage, bottomImage and
        // titleText.
        this.batsIV = batsImage;
        this.bottomIV = bottomImage;
        this.titleTV = titleText;
    }
}
