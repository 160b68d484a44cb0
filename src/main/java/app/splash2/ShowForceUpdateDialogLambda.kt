package app.splash2

import app.dialog.UpdateRequiredUpdateListener
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.view.activity.SplashActivity
import kotlin.jvm.internal.Lambda

class ShowForceUpdateDialogLambda(val activity: SplashActivity) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val updateDialog = activity.updateRequiredDialog
        // Nothing is shown while updateRequiredDialog is null.
        if (updateDialog != null) {
            // Show the existing dialog, or create, remember and show a new one
            updateDialog.dialog?.show()
                ?: updateDialog.createDialog().also { created -> updateDialog.dialog = created }.show()
            // Back press and outside taps cannot dismiss it, and no cancel button is bound; only
            // update responds.
            updateDialog.dialog?.setCancelable(false)
            updateDialog.dialog?.setCanceledOnTouchOutside(false)
            setOnSingleClick(updateDialog.binding.updateTV, UpdateRequiredUpdateListener(updateDialog))
        }
    }
}
