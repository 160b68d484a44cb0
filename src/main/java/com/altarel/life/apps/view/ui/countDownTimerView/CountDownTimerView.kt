/*
 * Runs a countdown as a MotionLayout transition. The layout is inflated into this frame and its
 * countDownTimerTr transition is chosen once at creation. startTimer then plays that transition to
 * its end over the given time. One listener object is shared by every run: startTimer registers it
 * and detaching from the window unregisters it.
 */
package com.altarel.life.apps.view.ui.countDownTimerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.altarel.life.apps.werewolf.R
import androidx.viewbinding.ViewBindings
import app.ui.listeners.TransitionCallbackAdapter
import app.ui.timer.TimerResetAction
import databinding.ViewCountDownTimerBinding

class CountDownTimerView(
    context: Context,
    attributeSet_: AttributeSet?,
) : FrameLayout(context, attributeSet_) {

    private val transitionListener: TransitionCallbackAdapter = TransitionCallbackAdapter()

    /**
     * Inflated without attaching, then added as this frame's only child. A layout without
     * progressView fails here with a NullPointerException naming that id.
     */
    private val binding: ViewCountDownTimerBinding = LayoutInflater.from(context)
        .inflate(R.layout.view_count_down_timer, this, false)
        .also(::addView)
        .let { root ->
            val progressView = ViewBindings.findChildViewById<View>(root, R.id.progressView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.progressView)
                )
            ViewCountDownTimerBinding(root as MotionLayout, progressView)
        }

    var onTimerCompletedAction: () -> Unit = {}

    init {
        (binding.root as MotionLayout).run {
            setTransition(R.id.countDownTimerTr)
            // The callback is set only here, so every later run reuses the same listener and
            // callback.
            transitionListener.callback = TimerResetAction(this@CountDownTimerView)
        }
    }

    fun removeTransitionListener() {
        (binding.root as MotionLayout).run {
            removeTransitionListener(transitionListener)
        }
    }

    fun startTimer(milliseconds_: Long) {
        (binding.root as MotionLayout).run {
            // Any earlier registration is dropped first, so the listener is present only once.
            removeTransitionListener(transitionListener)
            addTransitionListener(transitionListener)
            // toInt keeps only the low 32 bits, so the duration must fit in an Int.
            setTransitionDuration(milliseconds_.toInt())
            transitionToEnd()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A detached view gets no transition events until startTimer registers the listener again.
        removeTransitionListener()
    }
}
