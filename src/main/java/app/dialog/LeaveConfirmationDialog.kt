/*
 * Builds a leave confirmation from dialog_leave_confirmation, exposing its no and yes text views
 * through a public binding. The binding is filled before init hands its root to setView, and a
 * missing view throws at construction, naming the first one absent. createDialog returns a new
 * dialog without storing it; the click classes dismiss through dialog, so they dismiss nothing
 * while it is null.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearRowBinding
import androidx.viewbinding.ViewBindings

class LeaveConfirmationDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    val binding: LinearRowBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_leave_confirmation, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.noTV
        val noTV = ViewBindings.findChildViewById(view, R.id.noTV) as TextView?
        if (noTV != null) {
            missingId = R.id.yesTV
            val yesTV = ViewBindings.findChildViewById(view, R.id.yesTV) as TextView?
            if (yesTV != null) {
                return@run LinearRowBinding(view as LinearLayout, noTV, yesTV, 1)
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
