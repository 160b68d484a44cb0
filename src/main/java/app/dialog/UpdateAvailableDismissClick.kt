/*
 * Cancel handler: runs the owner's onDismissAction, then dismisses its stored dialog.
 */
package app.dialog

import android.view.View

class UpdateAvailableDismissClick(
    val owner: UpdateAvailableDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.onDismissAction()
        owner.dialog?.dismiss()
    }
}
