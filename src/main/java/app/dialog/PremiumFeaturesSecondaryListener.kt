/*
 * Runs the premium dialog's onGetPremium callback, then dismisses the dialog if it is stored.
 */
package app.dialog

import android.view.View

class PremiumFeaturesSecondaryListener(private val dialog: PremiumFeaturesDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onGetPremium()
        dialog.dialog?.dismiss()
    }
}
