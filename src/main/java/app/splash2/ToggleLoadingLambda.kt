package app.splash2

import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ToggleLoadingLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        // Ignored while launcher is null; otherwise shows or hides loading.
        activity.launcher?.let {
            if (isLoading) it.showLoading()
            else it.hideLoading()
        }
    }
}
