/*
 * Opens the plan's game app by package name when subscriptionPlan is set, then dismisses the
 * dialog either way.
 */
package app.dialog

import android.view.View

class OpenAppListener(private val dialog: SubscribedViaAnotherAppDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.subscriptionPlan?.let {
            dialog.onOpenApp(it.gameType.packageName)
        }
        dialog.dialog?.dismiss()
    }
}
