/*
 * Calls the force-close dialog's onPositiveAction, then dismisses its stored dialog.
 */
package app.dialog

import android.view.View

class SubscriptionConfirmListener(private val dialog: ForceCloseDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onPositiveAction()
        dialog.dialog?.dismiss()
    }
}
