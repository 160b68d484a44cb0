/*
 * Click handler that dismisses the stored player-left dialog when one is set.
 */
package app.dialog

import android.view.View

class PlayerLeftDismissListener(private val dialog: PlayerLeftDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dialog?.dismiss()
    }
}
