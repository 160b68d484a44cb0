/*
 * Sends a doctor-save request through the moderator or basic client, per useModeratorApi, then
 * converts the response with toNetworkResult.
 */
package app.game.coroutines

import networking.toNetworkResult
import app.game.coroutines.GameApis as GameApiHolder
import com.altarel.life.apps.entity.request.DoctorSaveRequest

internal suspend fun doctorSave(request: DoctorSaveRequest) = if (GameApiHolder.useModeratorApi){
    GameApiHolder.moderatorApi.doctorSave(request)
}
else {
    GameApiHolder.basicApi.doctorSave(request)
}.toNetworkResult()
