/*
 * Builds a log-out confirmation from dialog_log_out, exposing its cancel and yes text views
 * through a public binding. Child lookups run during construction, before init passes the root to
 * setView, and an absent view throws naming the first one missing, checking cancelTV before yesTV.
 * createDialog makes a new AlertDialog on each call and leaves dialog unset, so the click classes
 * dismiss nothing until it is assigned.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearRowAltBinding
import androidx.viewbinding.ViewBindings

class LogOutDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    val binding: LinearRowAltBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_log_out, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.cancelTV
        val cancelTV = ViewBindings.findChildViewById(view, R.id.cancelTV) as TextView?
        if (cancelTV != null) {
            missingId = R.id.yesTV
            val yesTV = ViewBindings.findChildViewById(view, R.id.yesTV) as TextView?
            if (yesTV != null) {
                return@run LinearRowAltBinding(view as LinearLayout, cancelTV, yesTV, 1)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    var onYes: () -> Unit = { }
    var dialog: AlertDialog? = null

    init {
        setView(binding.root)
    }

    fun createDialog(): AlertDialog = create()
}
