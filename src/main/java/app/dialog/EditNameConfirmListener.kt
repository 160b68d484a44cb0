/*
 * Passes the name field's text, unchecked and possibly empty, to onNameConfirmed, then dismisses
 * the edit-name dialog.
 */
package app.dialog

import android.view.View
import com.google.android.material.textfield.TextInputEditText

class EditNameConfirmListener(private val dialog: EditNameDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onNameConfirmed((dialog.binding.nameET as TextInputEditText).text.toString())
        dialog.dialog?.dismiss()
    }
}
