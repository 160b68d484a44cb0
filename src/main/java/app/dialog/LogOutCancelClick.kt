/*
 * Cancel handler: dismisses the owner's stored dialog without running onYes.
 */
package app.dialog

import android.view.View

class LogOutCancelClick(
    val owner: LogOutDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.dialog?.dismiss()
    }
}
