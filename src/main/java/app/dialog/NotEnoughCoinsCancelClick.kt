/*
 * Cancel handler: dismisses the owner's dialog without calling onConfirm.
 */
package app.dialog

import android.view.View

class NotEnoughCoinsCancelClick(
    val owner: NotEnoughCoinsDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.dialog?.dismiss()
    }
}
