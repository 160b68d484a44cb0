/*
 * Exposes the splash screen's one-shot events and a StateDispatcher built from four callbacks. The
 * first three post retryEvent, refreshEvent and closeEvent. The fourth routes onward based on
 * authState. LoadBaseDataInner sets the dispatcher's flags and triggers it.
 */
package app.splash

import app.links.DynamicLinkRoute
import app.links.GameRoute
import app.links.LinkRoute
import app.livedata.LiveEvent
import app.session.UserStore
import app.state.StateDispatcher
import app.ui.ext.notifyUnit
import app.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel() {

    var authState: DynamicLinkRoute? = null
    val loginEvent = LiveEvent<Unit>()
    val messageEvent = LiveEvent<String>()
    val homeEvent = LiveEvent<Unit>()
    val retryEvent = LiveEvent<Unit>()
    val refreshEvent = LiveEvent<Unit>()
    val closeEvent = LiveEvent<Unit>()
    val openEvent = LiveEvent<Unit>()
    val startEvent = LiveEvent<Unit>()

    val stateMachine = StateDispatcher(
        { retryEvent.notifyUnit() },
        { refreshEvent.notifyUnit() },
        { closeEvent.notifyUnit() },
        {
            // A GameRoute posts its gameId to messageEvent, or does nothing if gameId is null. Any
            // other route, or a null authState, navigates normally.
            authState?.let { route ->
                when (route) {
                    is LinkRoute -> navigateAfterSplash()
                    is GameRoute -> route.gameId?.let { id -> messageEvent.postValue(id) }
                    else -> navigateAfterSplash()
                }
                // Returning Unit keeps the let result non-null, so ?: does not navigate a second
                // time.
                Unit
            } ?: navigateAfterSplash()
        }
    )

    /**
     * The same "is.user.logged" flag picks home over login.
     */
    fun navigateAfterSplash() {
        if (UserStore.preferences.getBoolean("is.user.logged", false)) {
            homeEvent.notifyUnit()
        } else loginEvent.notifyUnit()
    }

    fun finishLoading() = hideLoading()
}
