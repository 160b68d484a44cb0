package app.viewmodel

import app.ui.ext.notifyUnit
import app.viewmodel.game.EnterGameCodeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits the given time, then asks the code screen to show the keyboard (when it was opened without
 * a code).
 */
class DelayedCountDown(
    private val delayMillis: Long,
    private val viewModel: EnterGameCodeViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        viewModel.showKeyboardEvent.notifyUnit()
    }
}
