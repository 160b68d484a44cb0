/*
 * Suspend wrappers over the profile proxy, converting each reply with toNetworkResult.
 */
package zd

import com.altarel.life.apps.entity.request.SetupProfileRequest
import app.config.AppConstants
import networking.toNetworkResult

suspend fun closeAccount() = ProfileApiHolder.profileApi.closeAccount().toNetworkResult()
/**
 * Only this call sends a key, AppConstants.secondaryKey, while the others pass no key.
 */
suspend fun getGameStats() = ProfileApiHolder.profileApi.getGameStats(AppConstants.secondaryKey).toNetworkResult()
suspend fun getProfileInfo() = ProfileApiHolder.profileApi.getUserInfo().toNetworkResult()
suspend fun setupProfile(request: SetupProfileRequest) = ProfileApiHolder.profileApi.setupProfile(request).toNetworkResult()
