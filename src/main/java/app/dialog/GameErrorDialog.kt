/*
 * Shows an error message from a string resource in a dialog built from dialog_game_error, with a
 * done button. The first show creates and caches the AlertDialog, and later calls reshow it and
 * overwrite the title, the cancellability and the click handler. Unlike the game-ended dialog,
 * done dismisses first and then runs onDone.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearLayoutHolder
import app.ui.ext.setOnSingleClick
import androidx.viewbinding.ViewBindings

class GameErrorDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    private val binding: LinearLayoutHolder = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_error, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.doneTV
        val doneTV = ViewBindings.findChildViewById(view, R.id.doneTV) as TextView?
        if (doneTV != null) {
            missingId = R.id.titleTV
            val titleTV = ViewBindings.findChildViewById(view, R.id.titleTV) as TextView?
            if (titleTV != null) {
                return@run LinearLayoutHolder(view as LinearLayout, doneTV, titleTV, 1)
            }
        }
        // missingId moves from doneTV to titleTV only once doneTV is found, so the message names
        // the first absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    var onDone: () -> Unit = {}
    var dialog: AlertDialog? = null

    init {
        setView(binding.root)
    }

    fun show(@StringRes errorRes: Int, isCancellable: Boolean) {
        dialog?.show() ?: run {
            dialog = create()
            dialog?.show()
        }
        // This is applied on every call, so a dialog reused after a cancellable error takes the
        // new setting.
        dialog?.setCancelable(isCancellable)
        binding.titleTV.setText(errorRes)
        binding.doneTV.setOnSingleClick {
            dialog?.dismiss()
            onDone()
        }
    }
}
