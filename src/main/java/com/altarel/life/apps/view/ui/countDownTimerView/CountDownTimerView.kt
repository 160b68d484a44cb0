package com.altarel.life.apps.view.ui.countDownTimerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.m_2
import androidx.constraintlayout.motion.widget.MotionLayout
import com.altarel.life.apps.werewolf.R
import app.resources.f_2
import app.ui.listeners.TransitionCallbackAdapter
import app.ui.timer.TimerResetAction
import java.util.concurrent.CopyOnWriteArrayList

class CountDownTimerView(
    context: Context,
    attributeSet_: AttributeSet?,
) : FrameLayout(context, attributeSet_) {

    private val transitionListener: TransitionCallbackAdapter = TransitionCallbackAdapter()

    /**
     * Inflated without attaching, then added by hand. A missing progressView fails construction
     * and names the resource ID.
     */
    private val binding: m_2 = LayoutInflater.from(context)
        .inflate(R.layout.view_count_down_timer, this, false)
        .also(::addView)
        .let { root ->
            val progressView = f_2.n(root, R.id.progressView) as View?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.progressView)
                )
            m_2(root as MotionLayout, progressView, 16, null)
        }

    var onTimerCompletedAction: () -> Unit = {}

    init {
        (binding.r as MotionLayout).run {
            setTransition(R.id.countDownTimerTr)
            // The callback is set once here. startTimer only adds and removes the listener, so the
            // callback persists across runs.
            transitionListener.callback = TimerResetAction(this@CountDownTimerView)
        }
    }

    fun removeTransitionListener() {
        (binding.r as MotionLayout).run {
            // Null until startTimer has run once, so detaching before any start does nothing.
            if (null != v0) {
                v0.remove(transitionListener)
            }
        }
    }

    fun startTimer(milliseconds_: Long) {
        (binding.r as MotionLayout).run {
            if (null == v0) {
                v0 = CopyOnWriteArrayList()
            }
            // Every call adds the listener again, even when it is already present.
            v0.add(transitionListener)
            // Long.toInt keeps the low 32 bits, so durations above Int.MAX_VALUE ms wrap around.
            setTransitionDuration(milliseconds_.toInt())
            I()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the listener when the view leaves the window.
        removeTransitionListener()
    }
}
