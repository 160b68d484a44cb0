package app.tokens

import login.CallbackHolder
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

/**
 * Receives the answer of the authorization-code exchange: the ID token goes to the holder's
 * callback as the Google token, an error (or an answer without an ID token) as a failure.
 */
class TokenExchangeCallback(
    private val holder: CallbackHolder,
    private val authState: AuthState
) : AuthorizationService.TokenResponseCallback {

    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        authState.update(response, ex)
        val idToken = response?.idToken
        if (idToken != null) {
            holder.callback.onSuccess(idToken)
        } else {
            holder.callback.onFailure(ex?.errorDescription ?: ex?.message ?: "No ID token in the token response")
        }
    }
}
