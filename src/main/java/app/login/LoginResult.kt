/*
 * Holds a login's outcome: the access token, an optional authentication token, and the permissions
 * just granted or denied.
 */
package app.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken?,// Authentication Token
    val recentlyGrantedPermissions: Set<String>,// 请求后确认的权限列表
    val recentlyDeniedPermissions: Set<String>// 请求后拒绝的权限列表
)
