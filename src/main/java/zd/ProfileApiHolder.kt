package zd

import networking.ProfileService
import networking.toNetworkResult
import app.api.UniversalApiClient

/**
 * The profile service is created once, on first access to profileApi.
 */
object ProfileApiHolder {
    val profileApi: ProfileService = UniversalApiClient.getRetrofit().create(ProfileService::class.java)

    suspend fun getProfileInfo() = profileApi.getUserInfo().toNetworkResult()
}
