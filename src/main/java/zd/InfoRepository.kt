/*
 * Both calls send AppConstants.primaryKey to the config proxy and convert replies with
 * toNetworkResult.
 */
package zd

import app.config.AppConstants
import networking.toNetworkResult

suspend fun getGameConfig() = InfoApiHolder.infoApi.getConfig(AppConstants.primaryKey).toNetworkResult()
suspend fun getGameVersionStatus() = InfoApiHolder.infoApi.checkVersion(AppConstants.primaryKey).toNetworkResult()
