/*
 * Runs the premium dialog's onFeatures callback, then dismisses the dialog.
 */
package app.dialog

import android.view.View

class PremiumFeaturesPrimaryListener(private val dialog: PremiumFeaturesDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onFeatures()
        dialog.dialog?.dismiss()
    }
}
