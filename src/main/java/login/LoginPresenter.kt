/*
 * Passes Facebook login results to a LoginView. The init block registers a handler on this
 * presenter's own CallbackManager for the login request code. That handler gives activity results
 * to the LoginManager singleton, which reports back through this presenter's FacebookCallback
 * methods. Success shows the access token string and errors show the exception message.
 */
package login

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginPresenter(
    var view: LoginView,
) : FacebookCallback<LoginResult> {

    /**
     * Activity results must be forwarded to this manager for the handler registered in init to
     * run.
     */
    val callbacks: CallbackManager = CallbackManagerImpl()

    init {
        LoginManager.getInstance().let {

            val requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()

            // Routes login activity results to the login manager, reporting back to this callback
            (callbacks as CallbackManagerImpl).registerCallback(
                requestCode,
                CallbackManagerImpl.Callback { resultCode, data ->
                    it.onActivityResult(resultCode, data, this)
                }
            )

        }
    }

    override fun onCancel() {
        view.showLoading()
    }

    override fun onSuccess(result: LoginResult) {
        view.showUser(result.accessToken.token)
    }

    override fun onError(error: FacebookException) {
        // A null exception message becomes an empty string, because showError takes a non-null
        // String.
        view.showError(error.message ?: "")
    }

    interface LoginView {
        fun showLoading()
        fun showError(error: String)
        fun showUser(user: String)
    }
}
