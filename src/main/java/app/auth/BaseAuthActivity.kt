package app.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import base.BaseActivity
import app.tokens.TokenExchangeCallback
import ij.JSONException
import login.CallbackHolder
import login.LoginPresenter
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import yh.AdditionalParamsProcessor
import yh.AuthorizationResponse
import yh.CodeVerifierUtil
import yh.TokenRequest
import java.util.Collections
import java.util.Objects

abstract class BaseAuthActivity<VB : ViewDataBinding> : BaseActivity<VB>(),
    CallbackHolder.Callback2, LoginPresenter.LoginView {

    var facebookHelper: CallbackHolder? = null
    var googleHelper: LoginPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facebookHelper = CallbackHolder(this)
        googleHelper = LoginPresenter(this)
    }

    override fun showLoading() { Log.e("AUTH", "Facebook auth was canceled by user or system") }
    override fun onSuccess(token: String) { Log.i("AUTH", "Google token SUCCESS")}
    override fun showUser(accessToken: String) {Log.i("AUTH", "Facebook token SUCCESS")}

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
        if (requestCode == 1000) {
            val helper = facebookHelper
            if (helper != null && intent != null) {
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
                val authResult = net.openid.appauth.a_2(response, exception)
                val service = AuthorizationService(this)
                if (response != null) {
                    // Build the authorization code exchange request
                    val additionalParameters = Collections.emptyMap<String, String>()
                    a0.a_2.g(additionalParameters, "additionalExchangeParameters cannot be null")
                    if (response.authorizationCode == null) {
                        throw IllegalStateException("authorizationCode not available for exchange request")
                    }
                    val request = response.request
                    val configuration = request.configuration
                    val clientId = request.clientId
                    Objects.requireNonNull(configuration)
                    a0.a_2.f(clientId, "clientId cannot be null or empty")
                    a0.a_2.f("authorization_code", "grantType cannot be null or empty")
                    val redirectUri = response.request.redirectUri
                    if (redirectUri != null) {
                        a0.a_2.g(redirectUri.scheme, "redirectUri must have a scheme")
                    }
                    val codeVerifier = response.request.codeVerifier
                    if (codeVerifier != null) {
                        CodeVerifierUtil.checkCodeVerifier(codeVerifier)
                    }
                    val authorizationCode = response.authorizationCode
                    if (authorizationCode != null) {
                        a0.a_2.f(authorizationCode, "authorization code must not be empty")
                    }
                    val checkedParameters = AdditionalParamsProcessor.checkAdditionalParams(
                        additionalParameters,
                        TokenRequest.BUILT_IN_PARAMS
                    )
                    var nonce = response.request.nonce
                    if (TextUtils.isEmpty(nonce)) {
                        nonce = null
                    }
                    a0.a_2.g(authorizationCode, "authorization code must be specified for grant_type = authorization_code")
                    if (redirectUri == null) {
                        throw IllegalStateException("no redirect URI specified on token request for code exchange")
                    }
                    val tokenRequest = TokenRequest(
                        configuration, clientId, nonce, "authorization_code", redirectUri, null,
                        authorizationCode, null, codeVerifier,
                        Collections.unmodifiableMap(checkedParameters), null
                    )

                    // Perform the token request in the background
                    val callback = TokenExchangeCallback(helper, authResult)
                    val clientAuthentication = t4.a_2.h
                    bi.a_2.a("Initiating code exchange request to %s", configuration.tokenEndpoint)
                    val clientConfiguration = service.b
                    AuthorizationService.TokenRequestTask(
                        tokenRequest,
                        clientAuthentication,
                        clientConfiguration.a,
                        androidx.databinding.a_2.a,
                        callback,
                        clientConfiguration.b
                    ).execute()
                }
            }
        } else {
            val helper = googleHelper
            if (helper != null) {
                val requestCodeOffset = g4.a0_2.j
                if (requestCode >= requestCodeOffset && requestCode < requestCodeOffset + 100) {
                    helper.callbacks.onActivityResult(requestCode, resultCode, intent)
                }
            }
        }
    }

}
