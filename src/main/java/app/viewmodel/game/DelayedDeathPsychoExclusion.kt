/*
 * Suspends for one second without blocking the thread, then calls the engine's death-psycho
 * exclusion handler.
 */
package app.viewmodel.game

import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.delay

internal object DelayedDeathPsychoExclusion {

    suspend fun run() {
        delay(1_000)
        GameEngine.handleDeathPsychoExcludedFromGame()

    }

}
