package app.norvalio

import androidx.lifecycle.r_2
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.entity.request.RevealRoleRequest
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.game.coroutines.GetRoleCall
import app.game.coroutines.RevealRoleContinuation
import app.resources.c_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import networking.NetworkResult
import networking.safeApiCall
import app.viewmodel.BaseGameViewModel

/**
 * Loads the player list and requests this user's role as soon as it is created.
 */
class NorvaLioViewModel : BaseGameViewModel() {

    val playersLiveData = r_2<List<PlayerWrapped>>()

    val playerLiveData = r_2<PlayerWrapped>()

    val countLiveData = r_2<Int>()

    val revealRequest = RevealRoleRequest()

    init {
        // Both launches run independently; the player list does not wait for the role call.
        c_2.c(this).launch {
            val players = mutableListOf<PlayerWrapped>()
            // Every player starts with white text on black; an empty gamePlayers gives an empty
            // list.
            GameEngine.gamePlayers.forEach { playerDetails ->
                players.add(
                    PlayerWrapped(
                        playerDetails = playerDetails,
                        textColorRes = R.color.white,
                        backgroundColorRes = R.color.main_black
                    )
                )
            }
            playersLiveData.k(players)
        }
        c_2.c(this).launch {
            when (val result = safeApiCall(
                GetRoleCall(
                    GameEngine.gameId,
                    GameEngine.gameCode,
                    null
                )
            )) {
                is NetworkResult.Success -> {
                    // A success with no data or entity leaves GameEngine unchanged.
                    result.data?.entity?.let { it ->
                        GameEngine.onUserGetRole(it)
                    }
                }
                is NetworkResult.Error -> {
                    handleError(result.apiError.message)
                }
            }
        }
    }

    /**
     * Sends revealRequest as it currently stands; a success changes nothing here, an error goes to
     * handleError.
     */
    fun revealRole() {
        c_2.c(this).launch {
            when (val result = safeApiCall(
                RevealRoleContinuation(revealRequest, null)
            )) {
                is NetworkResult.Success -> {
                    // Nothing to do on success
                }
                is NetworkResult.Error -> {
                    handleError(result.apiError.message)
                }
            }
        }
    }

    fun showPlayerRole(player: PlayerWrapped) {
        c_2.c(this).launch {
            // The role appears 3000 ms after the call; each call starts its own delay, so repeated
            // taps each post an update.
            delay(3000)
            playerLiveData.j(
                player.copy(
                    showHint = true,
                    showItemIcon = false,
                    playThroughEnable = true,
                    textColorRes = R.color.white,
                    backgroundColorRes = R.color.main_black
                )
            )
        }
    }
}
