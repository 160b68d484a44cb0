/*
 * Waits delayMillis, then calls the owner's onTimerFinished; a cancellation during the delay skips
 * that call.
 */
package app.viewmodel

import kotlinx.coroutines.delay

class StartCountDownAction(
    private val delayMillis: Long,
    private val owner: BaseGameViewModel,
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        owner.onTimerFinished()
    }
}
