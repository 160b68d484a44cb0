/*
 * Zero-argument callback that calls start on the splash view model's state machine, matching
 * CancelAdLoadLambda.
 */
package app.splash2

import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class StopAdLoaderLambda(val activity: SplashActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.viewModel.stateMachine.start()
    }
}
