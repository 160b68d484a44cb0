/*
 * Fills the hosting screen's first values: a coin count of 5 and the max coins from the HOST_GAME
 * config, then marks the screen ready.
 */
package app.viewmodel

import app.session.ConfigListType
import app.session.UserStore
import json.JsonParser
import com.altarel.life.apps.entity.config.Config

class SetupUIAction(private val viewModel: BaseGameOptionsViewModel) {
    fun run() {
        viewModel.coinsCount.value = 5
        val configs: List<Config>? =
            JsonParser().fromJson(UserStore.preferences.getString("configs", ""), ConfigListType().type)
        // No stored configs, no HOST_GAME entry or a null count all give 5.
        val maxCoins = configs?.firstOrNull { it.field == "HOST_GAME" }?.countOfCoins ?: 5
        viewModel.maxCoins.value = maxCoins
        viewModel.isReady.value = true
    }
}
