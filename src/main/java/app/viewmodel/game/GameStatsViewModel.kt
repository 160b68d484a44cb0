/*
 * Backs the game-stats screen. User data comes from the "user" JSON in UserStore preferences.
 * setupUI fills the avatar, name and premium flags, then a four-row stats list. It runs at
 * construction and again on each PremiumStatusEvent, so a premium change redraws the screen.
 */
package app.viewmodel.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.broadcast.BroadcastPayload
import app.broadcast.PremiumStatusEvent
import app.livedata.LiveEvent
import app.session.UserStore
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.altarel.life.apps.entity.game.GameStats
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.launch

class GameStatsViewModel : BaseViewModel() {
    val events = LiveEvent<Unit>()
    val backEvent = LiveEvent<Unit>()
    /** The go-premium button of the binding: the same event as [events]. */
    @JvmField val claimEvent = events
    val avatarUrl = MutableLiveData<String>()
    val premium = MutableLiveData<Boolean>()
    val nonPremium = MutableLiveData<Boolean>()
    val premiumVisible = MutableLiveData<Boolean>()
    val userName = MutableLiveData<String>()
    val gameStats = MutableLiveData<List<GameStats>>()

    /**
     * The base handler runs first, and only PremiumStatusEvent triggers a refresh here.
     */
    override fun onMessage(event: BroadcastPayload) {
        super.onMessage(event)
        when (event) {
            is PremiumStatusEvent -> {
                setupUI()
            }
        }
    }

    /**
     * setupUI only launches its work, so showLoading and the init job start before the user fields
     * are filled.
     */
    init {
        setupUI()
        showLoading()
        viewModelScope.launch(block = GameStatsInitJob(this, null))
    }

    /**
     * If the "user" preference is missing, the "" fallback makes Gson return null, and every field
     * keeps its old value.
     */
    fun setupUI() {
        viewModelScope.launch {

            // === Load user info ===
            val user = Gson().fromJson(
                UserStore.preferences.getString("user", ""),
                User::class.java
            )

            user?.let {
                this@GameStatsViewModel.avatarUrl.value = it.avatarUrl.orEmpty()
                // The three flags come from one isPremium value: premium and premiumVisible match
                // it, and nonPremium is its opposite.
                this@GameStatsViewModel.premium.value = it.isPremium
                this@GameStatsViewModel.nonPremium.value = !it.isPremium
                this@GameStatsViewModel.premiumVisible.value = it.isPremium
                this@GameStatsViewModel.userName.value = it.name.orEmpty()
            }

            // === Game stats safe parse ===
            val u = Gson().fromJson(
                UserStore.preferences.getString("user", ""),
                User::class.java
            )
            // With no user or no stats, every count below is null, but the list still has its four
            // rows.
            val stats = u?.werewolfGameStats

            // The rows always come in this order: games played, wins as werewolf, wins as
            // villagers, games lost.
            val list = arrayListOf<GameStats>()
            list.add(GameStats(R.string.game_stats_game_played, stats?.countOfTotalGames))
            list.add(GameStats(R.string.game_stats_wins_as_werewolf, stats?.countOfWinsAsWerewolf))
            list.add(GameStats(R.string.game_stats_wins_as_villagers, stats?.countOfWinsAsVillagers))
            list.add(GameStats(R.string.game_stats_game_lost, stats?.countOfLostGames))
            gameStats.value = list
        }
    }


}
