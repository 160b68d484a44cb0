/*
 * Builds a transparent-styled alert dialog from the subscribed-via-another-app layout, with
 * cancel, open-app, subtitle and title views held in an ItemCoinBinder. The open-app listener
 * reads subscriptionPlan and onOpenApp, so both should be set before it runs. It then dismisses
 * through the dialog field, which createDialog does not fill.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding.ItemCoinBinder
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.entity.subscriptions.SubscriptionPlanWrapped
import com.altarel.life.apps.werewolf.R

class SubscribedViaAnotherAppDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: ItemCoinBinder

    var dialog: AlertDialog? = null

    /**
     * When this is left null, the open-app click skips onOpenApp but still dismisses the dialog.
     */
    var subscriptionPlan: SubscriptionPlanWrapped? = null

    /**
     * Receives the package name taken from the plan's gameType.
     */
    var onOpenApp: (String) -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_subscribed_via_another_app, null, false)
        val cancelView = ViewBindings.findChildViewById(view, R.id.cancelTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelTV))
        // The open-app view is looked up by id openApp, unlike the TV-suffixed ids of the other
        // views.
        val openAppView = ViewBindings.findChildViewById(view, R.id.openApp) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.openApp))
        val subTitleView = ViewBindings.findChildViewById(view, R.id.subTitleTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subTitleTV))
        val titleView = ViewBindings.findChildViewById(view, R.id.titleTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleTV))
        val layout = view as LinearLayout
        binding = ItemCoinBinder(layout, cancelView, openAppView, subTitleView, titleView)
        setView(layout)
    }

    fun createDialog(): AlertDialog = create()
}
