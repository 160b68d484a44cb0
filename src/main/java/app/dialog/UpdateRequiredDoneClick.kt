/*
 * Runs the owner's onDone only; unlike the other handlers, it never dismisses the dialog.
 */
package app.dialog

import android.view.View

class UpdateRequiredDoneClick(
    val owner: UpdateRequiredDialog
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        owner.onDone()
    }
}
