/*
 * Declares Retrofit suspend endpoints for Google or Facebook login, logout and FCM token updates.
 * Each returns a Retrofit Response, so a non-2xx status arrives as a value the caller must check,
 * for example through toNetworkResult.
 */
package networking

import com.altarel.life.apps.entity.request.LogOutRequest
import com.altarel.life.apps.entity.request.LoginRequest
import com.altarel.life.apps.entity.request.RegisterDeviceRequest
import com.altarel.life.apps.entity.response.AuthResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthService {

    /**
     * Both login calls take the same LoginRequest body, and the AuthResponse they return may be
     * null.
     */
    @POST("/api/v1/login_with_google")
    suspend fun loginWithGoogle(
        @Body body: LoginRequest
    ): Response<AuthResponse?>

    @POST("/api/v1/login_with_facebook")
    suspend fun loginWithFacebook(
        @Body body: LoginRequest
    ): Response<AuthResponse?>

    @PUT("/api/v1/logout")
    suspend fun logout(
        @Body body: LogOutRequest
    ): Response<ResponseBody>

    @PUT("/api/v1/update_fcm_token")
    suspend fun updateFcmToken(
        @Body body: RegisterDeviceRequest
    ): Response<ResponseBody>

}
