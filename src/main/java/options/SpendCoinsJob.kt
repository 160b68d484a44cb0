package options

import app.viewmodel.BaseGameOptionsViewModel
import app.viewmodel.HostGameAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job the start button launches in the view model's scope: the host call, which the server
 * charges the price of (HostGameAction).
 */
class SpendCoinsJob(
    private val viewModel: BaseGameOptionsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HostGameAction(viewModel).run()
}
