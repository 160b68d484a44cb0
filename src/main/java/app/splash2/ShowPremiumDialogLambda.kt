/*
 * Callback taking Unit that shows the splash activity's premium features dialog and wires its
 * close and get-premium buttons. The dialog holder creates its dialog on first use and keeps it in
 * its dialog field, so later calls reuse it.
 */
package app.splash2

import app.dialog.PremiumFeaturesCloseListener
import app.dialog.PremiumFeaturesGetPremiumListener
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ShowPremiumDialogLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val premiumDialog = activity.premiumFeaturesDialog
        // Nothing is shown while premiumFeaturesDialog is null.
        if (premiumDialog != null) {
            // Show the existing dialog, or create, remember and show a new one
            premiumDialog.dialog?.show()
                ?: premiumDialog.createDialog().also { created -> premiumDialog.dialog = created }.show()
            // Both cancel settings are off, so neither back nor a tap outside dismisses the
            // dialog.
            premiumDialog.dialog?.setCancelable(false)
            premiumDialog.dialog?.setCanceledOnTouchOutside(false)
            // The listeners are attached again on every call, each wrapping the same dialog
            // holder.
            setOnSingleClick(premiumDialog.binding.closeIV, PremiumFeaturesCloseListener(premiumDialog))
            setOnSingleClick(premiumDialog.binding.getPremiumBtn, PremiumFeaturesGetPremiumListener(premiumDialog))
        }
    }
}
