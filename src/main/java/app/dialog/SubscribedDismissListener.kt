/*
 * Click handler that dismisses the stored subscribed-via-another-app dialog, if one is set.
 */
package app.dialog

import android.view.View

class SubscribedDismissListener(private val dialog: SubscribedViaAnotherAppDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dialog?.dismiss()
    }
}
