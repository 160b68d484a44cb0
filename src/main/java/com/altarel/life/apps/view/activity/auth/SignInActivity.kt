/*
 * Runs the sign-in screen, which reacts to events from AuthViewModel by navigating, scheduling a
 * background messaging worker, or starting a Google or Facebook login. The Google path builds an
 * AppAuth authorization-code request and opens it for a result. The Facebook path goes through the
 * SDK's LoginManager. Tokens delivered to onSuccess and showUser are handed back to the view
 * model, which decides the next event. System bar colours also drive the logo and button margins.
 */
package com.altarel.life.apps.view.activity.auth

import android.net.Uri
import android.util.Log
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.auth.BaseAuthActivity
import com.facebook.login.LoginManager
import com.altarel.life.apps.view.activity.home.HomeActivity
import com.altarel.life.apps.view.activity.profile.CompleteProfileActivity
import com.altarel.life.apps.werewolf.R
import com.altarel.life.apps.worker.FirebaseCloudMessagingWorker
import app.databinding.AbstractLoginBinding
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityAndFinishAffinity
import app.ui.ext.startActivityWithExtras as startActivityWithExtrasDefault
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import app.auth.AuthViewModel

class SignInActivity : BaseAuthActivity<AbstractLoginBinding>() {

    override fun getLayoutResId() = R.layout.activity_sign_in

    override val viewModel: AuthViewModel by viewModels()

    override fun observeViewEvents() {
        // The callback's first value becomes the logo's top margin and the second the Facebook
        // button's bottom margin, so both views clear the transparent bars.
        setTransparentSystemBars { startStatusColor, startNavigationColor ->
                setLogoAndButtonMargins(startStatusColor, startNavigationColor)
            }
    }

    override fun observeViewModel() {
        observeWith(viewModel.goNext, this) { startActivityAndFinishAffinity(HomeActivity()) }
        observeWith(viewModel.startWorker, this) {
            // Tagging with the worker's canonical class name lets the request be found by tag
            // later. The CONNECTED constraint makes WorkManager hold the job until a network is
            // available. Each startWorker event enqueues a new one-time request.
            val workRequest = OneTimeWorkRequest.Builder(FirebaseCloudMessagingWorker::class.java)
                .addTag(FirebaseCloudMessagingWorker::class.java.canonicalName)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            WorkManager.getInstance(this).enqueue(workRequest)
        }
        observeWith(viewModel.goNextComplete, this) { startActivityWithExtrasDefault(CompleteProfileActivity()) }
        observeWith(viewModel.handelGoogle, this) {
            // When googleHelper is null the event is ignored and no request is built.
            if (googleHelper != null) {
                val authService = authorizationService
                val authRequest = AuthorizationRequest.Builder(
                    AuthorizationServiceConfiguration(
                        Uri.parse("https://accounts.google.com/o/oauth2/v2/auth"),
                        Uri.parse("https://www.googleapis.com/oauth2/v4/token")
                    ),
                    "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com",
                    ResponseTypeValues.CODE,
                    Uri.parse("com.example.werewolf:/oauth2callback")
                ).setScopes("email", "profile").build()
                // Opens the browser / custom tab for the Google authorization request
                val authIntent = authService.getAuthorizationRequestIntent(authRequest)
                // Request code 1000 identifies this authorization result when it comes back
                // through the activity-result callback.
                ActivityCompat.startActivityForResult(this, authIntent, 1000, null)
            }
        }
        observeWith(viewModel.handelFacebook, this) {
            if (facebookHelper != null) {
                // Clear any previous Facebook session before starting a new login
                LoginManager.getInstance().logOut()
                // Asks only for the public_profile and email read permissions.
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
            }
        }
    }

    override fun setLogoAndButtonMargins(logoMarginTop: Int, buttonMarginBottom: Int) {
        binding.logoIV.setMargins(top = logoMarginTop)
        binding.signInWithFacebookBtn.setMargins(bottom = buttonMarginBottom)
    }

    /**
     * Logs a fixed message rather than the token, then passes the Google token to the view model.
     */
    override fun onSuccess(token: String) {
        Log.i("AUTH", "Google token SUCCESS")
        viewModel.loginWithGoogle(token) }

    /**
     * Same as onSuccess, but for the Facebook access token.
     */
    override fun showUser(accessToken: String) {
        Log.i("AUTH", "Facebook token SUCCESS")
        viewModel.loginWithFacebook(accessToken) }
}
