/*
 * Adapts MotionLayout.TransitionListener to a single lambda: trigger, start and change events are
 * ignored, and only a completed transition calls callback with the layout. Until callback is
 * assigned, it is a no-op object.
 */
package app.ui.listeners

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionCallbackAdapter : MotionLayout.TransitionListener {

    var callback: (MotionLayout) -> Unit = NoOpTransitionCallback

    override fun onTransitionTrigger(
        motionLayout: MotionLayout,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) = Unit

    override fun onTransitionStarted(
        motionLayout: MotionLayout,
        startId: Int,
        endId: Int
    ) = Unit

    override fun onTransitionChange(
        motionLayout: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) = Unit

    /**
     * Reads callback at completion time, so reassigning it affects all later completions.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        callback(motionLayout)
    }

    private object NoOpTransitionCallback : (MotionLayout) -> Unit {
        override fun invoke(motionLayout: MotionLayout) = Unit
    }
}
