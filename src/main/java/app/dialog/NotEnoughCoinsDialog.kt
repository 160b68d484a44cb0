/*
 * Builds and shows a transparent-styled not-enough-coins dialog with cancel and get-coins views.
 * Unlike the sibling dialogs, it manages its own AlertDialog: showDialog creates the dialog on
 * first use, stores it and attaches the click handlers.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding.LinearLayoutBinder
import androidx.viewbinding.ViewBindings
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.werewolf.R

class NotEnoughCoinsDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: LinearLayoutBinder

    var dialog: AlertDialog? = null

    var onConfirm: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_not_enough_coins, null, false)
        val cancelView = ViewBindings.findChildViewById(view, R.id.cancelTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelTV))
        val getCoinsView = ViewBindings.findChildViewById(view, R.id.getCoinsTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.getCoinsTV))
        binding = LinearLayoutBinder(view as LinearLayout, cancelView, getCoinsView, 2)
        val layout = binding.layout
        setView(layout)
    }

    /**
     * Because show() returns Unit, the elvis branch runs only while dialog is null, so later calls
     * show the same instance again.
     */
    fun showDialog() {
        // Reuse the dialog once it has been created
        dialog?.show() ?: create().apply { dialog = this }.show()
        // Handlers are attached on every call, after the dialog is shown, to the binder's
        // titleView and subtitleView.
        binding.titleView.setOnSingleClick(NotEnoughCoinsCancelClick(this))
        binding.subtitleView.setOnSingleClick(NotEnoughCoinsGetCoinsClick(this))
    }
}
