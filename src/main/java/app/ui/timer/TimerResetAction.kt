package app.ui.timer

import androidx.constraintlayout.motion.widget.MotionLayout
import com.altarel.life.apps.view.ui.countDownTimerView.CountDownTimerView

class TimerResetAction(private val timerView: CountDownTimerView) : (MotionLayout) -> Unit {


    /**
     * The completion action runs first, and the listener is detached before progress is reset.
     */
    override fun invoke(motion: MotionLayout) {
        // Function to execute after animation completes
        timerView.onTimerCompletedAction.invoke();

        // Remove the transition listener
        timerView.removeTransitionListener()

        // Reset the animation progress to zero
        motion.setTransitionDuration(0)

        motion.progress = 0F
    }
}
