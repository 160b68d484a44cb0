/*
 * Calls the force-close dialog's onNegativeAction, then dismisses its stored dialog.
 */
package app.dialog

import android.view.View

class SubscribedPrimaryListener(private val dialog: ForceCloseDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onNegativeAction()
        dialog.dialog?.dismiss()
    }
}
