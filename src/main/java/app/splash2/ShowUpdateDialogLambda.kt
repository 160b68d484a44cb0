/*
 * Callback taking Unit that shows the splash activity's update-available dialog and wires its
 * cancel and update buttons. The dialog holder creates its dialog on first use and stores it in
 * its dialog field for reuse.
 */
package app.splash2

import app.dialog.UpdateAvailableCancelListener
import app.dialog.UpdateAvailableUpdateListener
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ShowUpdateDialogLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val updateDialog = activity.updateAvailableDialog
        // Nothing is shown while updateAvailableDialog is null.
        if (updateDialog != null) {
            // Show the existing dialog, or create, remember and show a new one
            updateDialog.dialog?.show()
                ?: updateDialog.createDialog().also { created -> updateDialog.dialog = created }.show()
            // Both cancel settings are off, so neither back nor a tap outside dismisses the
            // dialog.
            updateDialog.dialog?.setCancelable(false)
            updateDialog.dialog?.setCanceledOnTouchOutside(false)
            // The listeners are attached again on every call, each wrapping the same dialog
            // holder.
            setOnSingleClick(updateDialog.binding.cancelTV, UpdateAvailableCancelListener(updateDialog))
            setOnSingleClick(updateDialog.binding.updateTV, UpdateAvailableUpdateListener(updateDialog))
        }
    }
}
