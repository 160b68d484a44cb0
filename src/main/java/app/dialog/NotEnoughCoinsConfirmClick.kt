/*
 * Confirm handler: runs the owner's onConfirm before dismissing its dialog.
 */
package app.dialog

import android.view.View

class NotEnoughCoinsConfirmClick(
    val owner: NotEnoughCoinsDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.onConfirm()
        owner.dialog?.dismiss()
    }
}
