/*
 * Builds an update-required dialog from dialog_update_required whose only control is updateTV,
 * held in a public binding. The lookup runs during construction, before init passes the root to
 * setView, and it throws naming updateTV if that view is absent.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LayoutTextHolder
import androidx.viewbinding.ViewBindings

class UpdateRequiredDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    val binding: LayoutTextHolder = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_required, null, false)
        val updateTV = ViewBindings.findChildViewById(view, R.id.updateTV) as TextView?
        if (updateTV == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.updateTV))
        }
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException here.
        LayoutTextHolder(view as LinearLayout, updateTV, 3)
    }
    var onDone: () -> Unit = { }
    var dialog: AlertDialog? = null

    init {
        setView(binding.root)
    }

    fun createDialog(): AlertDialog = create()
}
