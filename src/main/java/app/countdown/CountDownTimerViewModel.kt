package app.countdown

import app.livedata.LiveEvent
import app.viewmodel.BaseViewModel

/**
 * The good-morning countdown: tickEvent hands the screen's timer its length (ms) once the screen
 * opens; finishedEvent is raised when the timer has run out.
 */
class CountDownTimerViewModel : BaseViewModel() {
    val tickEvent = LiveEvent<Long>()
    val finishedEvent = LiveEvent<Unit>()

    init {
        tickEvent.value = 5000L
    }
}
