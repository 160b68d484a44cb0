package app.dialog

import android.view.View
import app.resources.ViewFinder
import com.google.android.material.textfield.TextInputEditText

class EditNameConfirmListener(private val dialog: EditNameDialog) : (View) -> Unit {
    /**
     * The text is read when the button is clicked. The callback runs before the dismiss.
     */
    override fun invoke(view: View) {
        dialog.onNameConfirmed(ViewFinder.text((dialog.binding.nameET as TextInputEditText).text))
        dialog.dialog?.dismiss()
    }
}
