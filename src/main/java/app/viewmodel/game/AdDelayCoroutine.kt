/*
 * After a configured delay, shows a post-game ad when the view model permits one and reports it.
 */
package app.viewmodel.game

import app.session.ConfigListType
import app.session.UserStore
import app.viewmodel.NotifyAdCounterAction
import com.google.gson.Gson
import com.altarel.life.apps.entity.config.Config
import com.altarel.life.apps.enums.WatchAdsType
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

suspend fun adDelayCoroutine(viewModel: GameViewModel) {
    // The seconds come from the stored AD_DELAY config's countOfCoins, else 3, so a count of 5
    // waits 5000 ms; malformed stored JSON makes Gson throw here.
    delay(
        TimeUnit.SECONDS.toMillis(
            Gson().fromJson<List<Config>>(
                UserStore.preferences.getString("configs", ""), ConfigListType().type
            )?.find { it.field == "AD_DELAY" }
                ?.countOfCoins?.toLong() ?: 3
        )
    )
    if (viewModel.shouldShowAds()) {
        viewModel.showAds(WatchAdsType.ADS_AFTER_GAME_WIN)
        // The server counts every post-game ad shown.
        NotifyAdCounterAction(viewModel).run()
    }
}
