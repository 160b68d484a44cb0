/*
 * Yes handler: runs the owner's onYes, then dismisses its stored dialog.
 */
package app.dialog

import android.view.View

class LogOutYesClick(
    val owner: LogOutDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.onYes()
        owner.dialog?.dismiss()
    }
}
