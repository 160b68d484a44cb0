/*
 * Exposes a countdown value and a timer-finished hook that StartCountDownAction calls after its
 * delay.
 */
package app.viewmodel

import app.livedata.LiveEvent

abstract class BaseGameViewModel : BaseViewModel() {
    val countDownSeconds: LiveEvent<Long> = LiveEvent()
    val timerFinishedEvent: LiveEvent<Unit> = LiveEvent()

    fun setCountDown(seconds: Long) {
        countDownSeconds.value = seconds
    }

    open fun onTimerFinished() {
        // Optional override
    }
}
