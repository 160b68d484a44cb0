/*
 * Quits the current game by choosing one of five request types from the engine's state and sending
 * it to the matching leave endpoint. Voting takes precedence, then the user's turn and role
 * decide, and everyone else sends the simple request. Only a successful call changes state, by
 * logging the quit, telling the engine and firing goHomeEvent.
 */
package app.viewmodel.game

import networking.NetworkResult
import networking.safeApiCall
import app.game.coroutines.doctorLeaveFromGame
import app.game.coroutines.mafiaLeaveFromGame
import app.game.coroutines.priestLeaveFromGame
import app.game.coroutines.seerLeaveFromGame
import app.game.coroutines.simpleLeaveFromGame
import app.game.coroutines.voterLeaveFromGame
import app.game.coroutines.werewolfLeaveFromGame
import app.game.coroutines.witchLeaveFromGame
import app.ui.ext.notifyUnit
import com.altarel.life.apps.entity.request.MafiaQuitFromGameRequest
import com.altarel.life.apps.entity.request.QuitFromGameRequest
import com.altarel.life.apps.entity.request.RoleQuitFromGameRequest
import com.altarel.life.apps.entity.request.SimpleQuitFromGameRequest
import com.altarel.life.apps.entity.request.VoterQuitFromGameRequest
import com.altarel.life.apps.entity.request.WolfQuitFromGameRequest
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine

internal suspend fun GameViewModel.quitFromGameCoroutine() {
    // The when is typed to QuitFromGameRequest, so every branch must yield one of its subtypes,
    // and the dispatch below matches on that subtype.
    val request: QuitFromGameRequest = when {
        // Checked first, so a voting user sends the voter request whatever their role or turn; for
        // example, a WOLF who is voting never reaches the wolf branch.
        GameEngine.isUserVoting -> {
            VoterQuitFromGameRequest(
                GameEngine.gameId,
                GameEngine.gameCode,
                GameEngine.roundNo,
                GameEngine.userName
            )
        }
        GameEngine.isCurrentUserTurn -> {
            when (GameEngine.userRole) {
                // Wolf and mafia requests also carry the user id and serial number, which the
                // other request types leave out.
                RoleType.WOLF, RoleType.SUPERWOLF -> {
                    WolfQuitFromGameRequest(
                        GameEngine.gameId,
                        GameEngine.gameCode,
                        GameEngine.roundNo,
                        GameEngine.userId,
                        GameEngine.userName,
                        GameEngine.userSerialNo
                    )
                }
                RoleType.MAFIA, RoleType.GODFATHER -> {
                    MafiaQuitFromGameRequest(
                        GameEngine.gameId,
                        GameEngine.gameCode,
                        GameEngine.roundNo,
                        GameEngine.userId,
                        GameEngine.userName,
                        GameEngine.userSerialNo
                    )
                }
                // On its turn, PSYCHO, and a VILLAGER who has voted, send the same simple request
                // as a user whose turn it is not, including the night flag.
                RoleType.PSYCHO, RoleType.VILLAGER -> {
                    SimpleQuitFromGameRequest(
                        GameEngine.gameId,
                        GameEngine.gameCode,
                        GameEngine.roundNo,
                        GameEngine.userName,
                        GameEngine.isNight
                    )
                }
                else -> {
                    // Any other role on its turn, such as PRIEST, WITCH, SEER or DOCTOR, sends the
                    // role request, whose endpoint is picked again from the role below.
                    RoleQuitFromGameRequest(
                        GameEngine.gameId,
                        GameEngine.gameCode,
                        GameEngine.roundNo,
                        GameEngine.userName
                    )
                }
            }
        }
        else -> {
            // Off turn and not voting, the user sends the simple request with the night flag.
            SimpleQuitFromGameRequest(
                GameEngine.gameId,
                GameEngine.gameCode,
                GameEngine.roundNo,
                GameEngine.userName,
                GameEngine.isNight
            )
        }
    }

    // Role requests are sent to the endpoint of the user's current role
    val response = when (request) {
        is SimpleQuitFromGameRequest -> safeApiCall { simpleLeaveFromGame(request) }
        is WolfQuitFromGameRequest -> safeApiCall { werewolfLeaveFromGame(request) }
        is MafiaQuitFromGameRequest -> safeApiCall { mafiaLeaveFromGame(request) }
        is RoleQuitFromGameRequest -> {
            // For a role request from a role other than these four, no call is made and the
            // response is null.
            when (GameEngine.userRole) {
                RoleType.PRIEST -> safeApiCall { priestLeaveFromGame(request) }
                RoleType.WITCH -> safeApiCall { witchLeaveFromGame(request) }
                RoleType.SEER -> safeApiCall { seerLeaveFromGame(request) }
                RoleType.DOCTOR -> safeApiCall { doctorLeaveFromGame(request) }
                else -> null
            }
        }
        is VoterQuitFromGameRequest -> safeApiCall { voterLeaveFromGame(request) }
    }

    // On success the quit is logged, the engine is updated, and then goHomeEvent fires. On
    // error the API message goes to handleError.
    when (response) {
        is NetworkResult.Success -> {
            logUserQuit()
            GameEngine.onUserQuit()
            goHomeEvent.notifyUnit()
        }
        is NetworkResult.Error -> handleError(response.apiError.message)
        // A null response leaves the view model untouched: no log, no engine update and no
        // navigation.
        null -> {}
    }
}
