/*
 * Runs LoadBaseDataInner.load inside coroutineScope for the given view model.
 */
package app.splash

import kotlinx.coroutines.coroutineScope

class LoadBaseDataCoroutine(
    val viewModel: SplashViewModel
) {
    suspend fun load() {
        coroutineScope { LoadBaseDataInner(viewModel).load() }
    }
}
