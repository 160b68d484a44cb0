package app.viewmodel

import app.pusher2.PusherManager
import app.livedata.LiveEvent
import app.ui.ext.notifyUnit
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.modules.engine.GameEngine

abstract class BaseGameOptionsViewModel : BaseViewModel() {

    val gameStartEvent: LiveEvent<Unit> = LiveEvent()
    val coinsCount: LiveEvent<Int> = LiveEvent()
    val isReady: LiveEvent<Boolean> = LiveEvent()
    val showDialogEvent: LiveEvent<Unit> = LiveEvent()
    val navigateEvent: LiveEvent<Unit> = LiveEvent()
    val closeEvent: LiveEvent<Unit> = LiveEvent()
    val isHosting: LiveEvent<Boolean> = LiveEvent()
    val maxCoins: LiveEvent<Int> = LiveEvent()
    val minCoins: LiveEvent<Int> = LiveEvent()
    val showErrorEvent: LiveEvent<Unit> = LiveEvent()
    val retryEvent: LiveEvent<Unit> = LiveEvent()
    val refreshEvent: LiveEvent<Unit> = LiveEvent()
    // The names the start screen's binding uses for these events.
    @JvmField val openSpecialCharactersHelpEvent = navigateEvent
    @JvmField val openAdvancedOptionsHelpEvent = closeEvent
    @JvmField val notEnoughCoinsEvent = showErrorEvent

    /**
     * Subclasses build the request that HostGameAction sends to host a game.
     */
    abstract fun getHostGameRequest(): HostGameRequest

    /**
     * The price of hosting (config HOST_GAME, read by SetupUIAction, default 5), carried as the
     * request's coin, which the server charges.
     */
    fun getPrice(): HostGameRequest = getHostGameRequest().apply { coin = maxCoins.value ?: 5 }

    /** Shows the loading state while the game is being hosted and started. */
    fun prepareStart() = showLoading()

    /**
     * Teardown order: notify observers, then stop the engine, then drop the Pusher connection
     * opened by hosting.
     */
    open fun stopGame() {
        stopEvent.notifyUnit()
        GameEngine.stopEngine()
        PusherManager.disconnect()
    }
}
