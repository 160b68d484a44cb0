/*
 * Update handler: runs the owner's onUpdateAction, then dismisses its stored dialog.
 */
package app.dialog

import android.view.View

class UpdateAvailableUpdateClick(
    val owner: UpdateAvailableDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.onUpdateAction()
        owner.dialog?.dismiss()
    }
}
