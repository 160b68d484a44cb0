package databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * View binding of view_count_down_timer: the MotionLayout root and its progress bar.
 */
public final class ViewCountDownTimerBinding {
    public final MotionLayout root;
    public final View progressView;

    public ViewCountDownTimerBinding(MotionLayout root, View progressView) {
        this.root = root;
        this.progressView = progressView;
    }

    public MotionLayout getRoot() {
        return root;
    }
}
