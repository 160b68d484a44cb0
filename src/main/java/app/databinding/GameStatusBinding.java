/*
 * Plain holder, not a ViewDataBinding, for a game status layout with up to six framed counters.
 * Its constructor receives every view in the layout, including guidelines, headers and progress
 * bars. It keeps only each counter's frame and label, plus two constraint Groups for showing or
 * hiding sets of counters together.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

public final class GameStatusBinding {
    public final FrameLayout firstFrame;
    public final TextView firstLabel;
    public final FrameLayout secondFrame;
    public final TextView secondLabel;

    /**
     * A ConstraintLayout Group sets visibility for every view it references, so hiding secondGroup
     * hides all of its counters at once.
     */
    public final Group secondGroup;


    public final FrameLayout thirdFrame;
    public final TextView thirdLabel;
    public final FrameLayout fourthFrame;
    public final TextView fourthLabel;
    public final Group threeGroup;


    public final FrameLayout fifthFrame;
    public final TextView fifthLabel;
    public final FrameLayout sixthFrame;
    public final TextView sixthLabel;
    public GameStatusBinding(ConstraintLayout rootView, TextView firstHeader,
            FrameLayout firstFrame, TextView firstText,
            TextView firstCount, ProgressBar firstProgress,
            FrameLayout secondFrame, TextView secondText,
            TextView secondHeader, Group secondGroup, Guideline gTop,
            Guideline gLeft, Guideline gCenter, Guideline gRight,
            Guideline gBottom, Guideline gAlignRight,
            TextView thirdHeader, FrameLayout thirdFrame,
            TextView thirdText,
            ProgressBar thirdProgress, FrameLayout fourthFrame,
            TextView fourthText, TextView fourthHeader,
            Group threeGroup, TextView fifthHeader,
            FrameLayout fifthFrame, TextView fifthText,
            ProgressBar fifthProgress,
            FrameLayout sixthFrame, TextView sixthText,
            TextView sixthHeader, TextView seventhText) {
        this.firstFrame = firstFrame;
        // The first label is the firstCount view, while labels two to six are the matching Text
        // views. A caller passing views positionally must keep this mapping.
        this.firstLabel = firstCount;
        this.secondFrame = secondFrame;
        this.secondLabel = secondText;
        this.secondGroup = secondGroup;
        this.thirdFrame = thirdFrame;
        this.thirdLabel = thirdText;
        this.fourthFrame = fourthFrame;
        this.fourthLabel = fourthText;
        this.threeGroup = threeGroup;
        this.fifthFrame = fifthFrame;
        this.fifthLabel = fifthText;
        this.sixthFrame = sixthFrame;
        this.sixthLabel = sixthText;
    }
}
