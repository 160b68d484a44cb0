/*
 * Click handler that dismisses the stored contact-us dialog, and does nothing while dialog is
 * null.
 */
package app.dialog

import android.view.View

class ContactUsDismissListener(private val dialog: ContactUsDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dialog?.dismiss()
    }
}
