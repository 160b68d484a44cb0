/*
 * Sends the view model's setup request. On success it resets the view model, marks the user as
 * logged in, stores the returned user under "user", then fires onComplete and onRetry in that
 * order. Errors go to showError.
 */
package net.cytalor

import zd.setupProfile
import networking.NetworkResult
import networking.safeApiCall
import prefs.PreferencesUtil
import app.session.UserStore
import app.ui.ext.notifyUnit

internal suspend fun setupProfileCoroutine(viewModel: CompleteProfileViewModel) {
    when (val result = safeApiCall { setupProfile(viewModel.setupRequest) }) {
        is NetworkResult.Success -> {
            viewModel.reset()
            // With null data, only the reset happens: no flag, no stored user and no events.
            result.data?.let {
                UserStore.preferences.edit().putBoolean("is.user.logged", true)
                    .apply()
                PreferencesUtil.putObject(it.user, UserStore.preferences.edit(), "user")
                viewModel.onComplete.notifyUnit()
                viewModel.onRetry.notifyUnit()
            }
        }

        is NetworkResult.Error -> viewModel.showError(result.apiError.message)
    }
}
