/*
 * Runs as the presence-subscription callback set by HostGameAction: it shows loading, starts the
 * engine for the hosted game, then posts gameStartEvent.
 */
package app.viewmodel

import app.ui.ext.notifyUnit
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.modules.engine.GameEngine

class StartEngineAction(
    private val viewModel: BaseGameOptionsViewModel,
    private val game: Game,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.prepareStart()
        GameEngine.startEngine(game)
        viewModel.gameStartEvent.postValue(Unit)
    }
}
