/*
 * Backs the tap-your-photo screen: it builds white-on-black player cards from GameEngine's
 * players, fetches this user's role, and sends role reveals. Creation starts two viewModelScope
 * coroutines, one filling playersLiveData and one passing the fetched role to
 * GameEngine.onUserGetRole; API errors go to handleError. revealRole sends the shared
 * revealRequest, and showPlayerRole republishes a tapped card with its role visible after a delay.
 */
package app.norvalio

import androidx.lifecycle.MutableLiveData as r_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.player.PlayerWrapped
import com.altarel.life.apps.entity.request.RevealRoleRequest
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.game.coroutines.getRole
import app.game.coroutines.revealRole
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import networking.NetworkResult
import networking.safeApiCall
import app.viewmodel.BaseGameViewModel

class NorvaLioViewModel : BaseGameViewModel() {

    /**
     * Full card list, set once from init; each card starts with white text on a main_black
     * background.
     */
    val playersLiveData = r_2<List<PlayerWrapped>>()

    /**
     * The single card most recently revealed by showPlayerRole, with its role shown.
     */
    val playerLiveData = r_2<PlayerWrapped>()

    val countLiveData = r_2<Int>()

    /**
     * Created once with the ViewModel; every revealRole call sends this same instance.
     */
    val revealRequest = RevealRoleRequest()

    init {
        c_2.c(this).launch {
            // Cards follow GameEngine.gamePlayers order; an empty player list publishes an empty
            // list.
            val players = mutableListOf<PlayerWrapped>()
            GameEngine.gamePlayers.forEach { playerDetails ->
                players.add(
                    PlayerWrapped(
                        playerDetails = playerDetails,
                        textColorRes = R.color.white,
                        backgroundColorRes = R.color.main_black
                    )
                )
            }
            // setValue needs the main thread; viewModelScope runs on the main dispatcher by
            // default, so this holds.
            playersLiveData.k(players)
        }
        c_2.c(this).launch {
            when (val result = safeApiCall {
                getRole(
                    GameEngine.gameId,
                    GameEngine.userId
                )
            }) {
                is NetworkResult.Success -> {
                    // A success whose data or entity is null is dropped silently, so GameEngine
                    // learns no role.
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

    fun revealRole() {
        c_2.c(this).launch {
            // Only failures are acted on; a success leaves all LiveData untouched.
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
            // If the ViewModel is cleared during these 3000 ms, the coroutine is cancelled and no
            // card is posted.
            delay(3000)
            // postValue delivers on the main thread later; two taps posted before it runs deliver
            // only the last card.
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

/** viewModelScope, under the short name this file uses. */
private object c_2 {
    fun c(viewModel: ViewModel) = viewModel.viewModelScope
}

/** The forms the tap-your-photo screen calls. */
fun revealRole(viewModel: NorvaLioViewModel) = viewModel.revealRole()

fun showPlayerRole(viewModel: NorvaLioViewModel, player: PlayerWrapped) = viewModel.showPlayerRole(player)

// MutableLiveData's setValue and postValue, under the short names this file uses.
private fun <T> r_2<T>.k(value: T) = setValue(value)

private fun <T> r_2<T>.j(value: T) = postValue(value)

/** The reveal call (the player's own role shown to everyone), as this file builds it. */
private fun RevealRoleContinuation(request: RevealRoleRequest, @Suppress("UNUSED_PARAMETER") continuation: Any?) =
    suspend { revealRole(request) }

/** A player's card on the tap-your-photo screen, in the names this file uses. */
private fun PlayerWrapped(playerDetails: Player, textColorRes: Int, backgroundColorRes: Int) =
    PlayerWrapped(player = playerDetails, textColorResId = textColorRes, backgroundTintResId = backgroundColorRes)

/** The card with the player's role shown (the tap-your-photo form: the full role name). */
private fun PlayerWrapped.copy(
    showHint: Boolean, showItemIcon: Boolean, playThroughEnable: Boolean, textColorRes: Int, backgroundColorRes: Int,
) = copy(
    isRoleVisible = showHint, isCheckIconVisible = showItemIcon, isNorvaLioFlow = playThroughEnable,
    textColorResId = textColorRes, backgroundTintResId = backgroundColorRes,
)

