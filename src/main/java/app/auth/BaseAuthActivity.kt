/*
 * Base activity that routes sign-in results to the googleHelper and facebookHelper. For request
 * code 1000 it rebuilds an AppAuth authorization response and error from the returned intent. It
 * checks every part of an authorization-code exchange and submits a TokenRequest through a lazily
 * created AuthorizationService. Any other request code inside a window of 100 above a library
 * offset goes to the facebookHelper's callbacks. The helpers exist only after onCreate, and
 * onDestroy disposes the service.
 */
package app.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import app.tokens.TokenExchangeCallback
import login.CallbackHolder
import login.LoginPresenter
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.Preconditions
import net.openid.appauth.TokenRequest
import net.openid.appauth.internal.Logger
import org.json.JSONException
import java.util.Collections
import java.util.Objects

abstract class BaseAuthActivity<VB : ViewDataBinding> : BaseActivity<VB>(),
    CallbackHolder.Callback, LoginPresenter.LoginView {

    /**
     * Null until onCreate runs, which is why onActivityResult null-checks both helpers before
     * using them.
     */
    var facebookHelper: LoginPresenter? = null
    var googleHelper: CallbackHolder? = null
    /**
     * Backing field for authorizationService, null before first access and again after onDestroy.
     */
    private var authService: AuthorizationService? = null

    /** One authorization service for the activity's sign-in requests, disposed with the activity. */
    protected val authorizationService: AuthorizationService
        get() = authService ?: AuthorizationService(this).also { authService = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleHelper = CallbackHolder(this)
        facebookHelper = LoginPresenter(this)
    }

    override fun onDestroy() {
        // Clearing the field after dispose means a later access to authorizationService builds a
        // fresh service instead of returning the disposed one.
        authService?.dispose()
        authService = null
        super.onDestroy()
    }

    override fun showLoading() { Log.e("AUTH", "Facebook auth was canceled by user or system") }
    override fun onSuccess(token: String) { Log.i("AUTH", "Google token SUCCESS")}
    override fun showUser(accessToken: String) {Log.i("AUTH", "Facebook token SUCCESS")}

    /**
     * Errors from either helper are logged and shown as a short toast; onFailure does the same for
     * the Google side.
     */
    override fun showError(error: String) {
        Log.e("AUTH", "Facebook auth FAILED with error: $error")
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun onFailure(error: String) {
        Log.e("AUTH", "Google auth FAILED with error: $error")
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 1000 marks the AppAuth result; every other code falls through to the
        // Facebook routing below.
        if (requestCode == 1000) {
            val helper = googleHelper
            // A null intent ends handling here, with no callback to the helper and no error shown.
            if (helper != null && intent != null) {
                // A missing extra yields null, but a present extra with malformed JSON throws
                // IllegalArgumentException out of onActivityResult.
                val response: AuthorizationResponse? =
                    if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                        null
                    } else {
                        try {
                            AuthorizationResponse.jsonDeserialize(
                                intent.getStringExtra("net.openid.appauth.AuthorizationResponse")
                            )
                        } catch (e: JSONException) {
                            throw IllegalArgumentException("Intent contains malformed auth response", e)
                        }
                    }
                // Same rule as the response: missing means null, malformed JSON throws.
                val exception: AuthorizationException? =
                    if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                        null
                    } else {
                        try {
                            AuthorizationException.fromJson(
                                intent.getStringExtra("net.openid.appauth.AuthorizationException")
                            )
                        } catch (e: JSONException) {
                            throw IllegalArgumentException("Intent contains malformed exception data", e)
                        }
                    }
                // AuthState carries both the response and the exception into TokenExchangeCallback
                // along with the helper.
                val authResult = AuthState(response, exception)
                // Reading the property creates the service on first use, so it exists before the
                // request is sent.
                val service = authorizationService
                // Only a successful response starts an exchange, so an intent carrying just an
                // exception stops here.
                if (response != null) {
                    // Build the authorization code exchange request
                    val additionalParameters = Collections.emptyMap<String, String>()
                    Preconditions.checkNotNull(additionalParameters, "additionalExchangeParameters cannot be null")
                    // A response without a code throws IllegalStateException before any request is
                    // built.
                    if (response.authorizationCode == null) {
                        throw IllegalStateException("authorizationCode not available for exchange request")
                    }
                    val request = response.request
                    val configuration = request.configuration
                    val clientId = request.clientId
                    // A null configuration throws NullPointerException here rather than inside the
                    // builder.
                    Objects.requireNonNull(configuration)
                    Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty")
                    Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty")
                    val redirectUri = response.request.redirectUri
                    // A redirect URI must have a scheme when present; a null one is rejected
                    // further down.
                    if (redirectUri != null) {
                        Preconditions.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
                    }
                    val codeVerifier = response.request.codeVerifier
                    // A PKCE verifier, when the original request had one, must pass AppAuth's
                    // format check before it is sent.
                    if (codeVerifier != null) {
                        CodeVerifierUtil.checkCodeVerifier(codeVerifier)
                    }
                    val authorizationCode = response.authorizationCode
                    if (authorizationCode != null) {
                        Preconditions.checkNotEmpty(authorizationCode, "authorization code must not be empty")
                    }
                    var nonce = response.request.nonce
                    // An empty nonce becomes null, so the token request carries no nonce instead
                    // of an empty one.
                    if (TextUtils.isEmpty(nonce)) {
                        nonce = null
                    }
                    Preconditions.checkNotNull(authorizationCode, "authorization code must be specified for grant_type = authorization_code")
                    // The code exchange needs the redirect URI, so a null value throws
                    // IllegalStateException.
                    if (redirectUri == null) {
                        throw IllegalStateException("no redirect URI specified on token request for code exchange")
                    }
                    // The builder checks the additional parameters against the built-in ones
                    val tokenRequest = TokenRequest.Builder(configuration, clientId)
                        .setNonce(nonce).setGrantType("authorization_code").setRedirectUri(redirectUri)
                        .setAuthorizationCode(authorizationCode).setCodeVerifier(codeVerifier)
                        .setAdditionalParameters(additionalParameters).build()

                    // Perform the token request in the background
                    val callback = TokenExchangeCallback(helper, authResult)
                    // No client secret is attached; the client is identified by its clientId
                    // alone.
                    val clientAuthentication = NoClientAuthentication.INSTANCE
                    Logger.debug("Initiating code exchange request to %s", configuration.tokenEndpoint)
                    // The request runs asynchronously, and its outcome reaches
                    // TokenExchangeCallback after this method has returned.
                    service.performTokenRequest(tokenRequest, clientAuthentication, callback)
                }
            }
        } else {
            val helper = facebookHelper
            if (helper != null) {
                // With offset N, codes N through N+99 are forwarded and N+100 is ignored.
                val requestCodeOffset = g4.a0_2.j
                if (requestCode >= requestCodeOffset && requestCode < requestCodeOffset + 100) {
                    // resultCode and the possibly null intent are passed on unchanged.
                    helper.callbacks.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

}
