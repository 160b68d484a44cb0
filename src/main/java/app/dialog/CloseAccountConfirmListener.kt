/*
 * Click handler that runs the close-account dialog's onConfirm, then dismisses the dialog.
 */
package app.dialog

import android.view.View

class CloseAccountConfirmListener(private val dialog: CloseAccountDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onConfirm()
        dialog.dialog?.dismiss()
    }
}
