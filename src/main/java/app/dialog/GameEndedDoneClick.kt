/*
 * Done handler for GameEndedDialog: runs the owner's onDone, then dismisses its cached dialog.
 */
package app.dialog

import android.view.View

class GameEndedDoneClick(
    val owner: GameEndedDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.onDone()
        owner.dialog?.dismiss()
    }
}
