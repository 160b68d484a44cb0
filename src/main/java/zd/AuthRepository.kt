/*
 * Top-level suspend wrappers, callable only from a coroutine, each forward one request to the
 * shared auth proxy and convert the response with toNetworkResult. Both login functions take the
 * same LoginRequest type, and registerDevice calls updateFcmToken.
 */
package zd

import com.altarel.life.apps.entity.request.LogOutRequest
import com.altarel.life.apps.entity.request.LoginRequest
import com.altarel.life.apps.entity.request.RegisterDeviceRequest
import networking.toNetworkResult

suspend fun loginWithFacebook(request: LoginRequest) = AuthApiHolder.authApi.loginWithFacebook(request).toNetworkResult()
suspend fun loginWithGoogle(request: LoginRequest) = AuthApiHolder.authApi.loginWithGoogle(request).toNetworkResult()
suspend fun logout(request: LogOutRequest) = AuthApiHolder.authApi.logout(request).toNetworkResult()
suspend fun registerDevice(request: RegisterDeviceRequest) = AuthApiHolder.authApi.updateFcmToken(request).toNetworkResult()
