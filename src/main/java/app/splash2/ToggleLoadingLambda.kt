/*
 * Callback that maps a Boolean onto the splash view model: true calls showLoading and false calls
 * hideLoading.
 */
package app.splash2

import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ToggleLoadingLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        // Shows or hides the view model's loading state.
        activity.viewModel.let {
            if (isLoading) it.showLoading()
            else it.hideLoading()
        }
    }
}
