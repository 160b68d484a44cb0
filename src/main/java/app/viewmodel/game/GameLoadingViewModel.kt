/*
 * Prepares the loading screen before a game: it restores or builds a role purchase request, sends
 * it to the server when the moderation mode calls for it, and publishes the player avatars from
 * the game engine. Role distribution itself runs through the separate suspend call below.
 */
package app.viewmodel.game

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.game.coroutines.requestSelectedRolesCall
import networking.NetworkResult
import networking.safeApiCall
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.request.BuyRoleRequest
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.launch
import logging.Logger

class GameLoadingViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseGameViewModel() {

    val avatarsOfPlayers = LiveEvent<List<String>>()

    private var buyRoleRequest = BuyRoleRequest()

    init {
        // A saved request survives process recreation; the non-null assertion throws if the key is
        // present but holds null.
        if (savedStateHandle.contains("extra.buy.role.request")) {
            buyRoleRequest = savedStateHandle.get<BuyRoleRequest>("extra.buy.role.request")!!
        } else {
            buyRoleRequest.gameId = GameEngine.gameId
            buyRoleRequest.gameCode = GameEngine.gameCode
        }

        Logger.log(
            "GameLoadingViewModel",
            "${GameEngine.gameCode} | moderated by ${GameEngine.gameModeratorType}, user role = ${GameEngine.userRole}"
        )

        // AI and random moderation always send the request; with a human moderator, every user
        // whose role is not moderator sends it; any other value sends nothing.
        val shouldDistribute =
            when (GameEngine.gameModeratorType) {
                ModeratedByType.AI, ModeratedByType.RANDOM -> true
                ModeratedByType.YOU -> GameEngine.userRole != RoleType.MODERATOR
                else -> false
            }

        if (shouldDistribute) {
            viewModelScope.launch {
                // Success needs no handling here; only an error is surfaced.
                when (val result = safeApiCall { requestSelectedRolesCall(buyRoleRequest) }) {
                    is NetworkResult.Success -> {
                    }

                    is NetworkResult.Error -> {
                        showError(result.apiError.message)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }

        // The avatars are set at once, without waiting for the request above.
        avatarsOfPlayers.value = GameEngine.avatarsOfPlayers
    }

    /** The host hands out the roles once everyone has picked (role_selected). */
    suspend fun distributeRoles(gameId: String, gameCode: String) = distributeRolesCoroutine(gameId, gameCode, this)
}
