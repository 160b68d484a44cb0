/*
 * Builds a transparent-styled premium-features dialog whose root view is a MaterialCardView rather
 * than a LinearLayout. Nine children are found at construction and passed with the root to a
 * CardButtonBinder: close and features images, a get-premium button, four option texts, a starting
 * text and a title. The secondary listener invokes onGetPremium and the primary listener invokes
 * onFeatures. Each then dismisses through the dialog field.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding.CardButtonBinder
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.altarel.life.apps.werewolf.R

class PremiumFeaturesDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: CardButtonBinder

    /**
     * Both callbacks default to no-ops, so when one is left unset its listener only dismisses.
     */
    var onGetPremium: () -> Unit = {}

    var onFeatures: () -> Unit = {}

    /**
     * Null until assigned, and createDialog leaves it untouched, so the listeners' dismiss calls
     * do nothing until it is set.
     */
    var dialog: AlertDialog? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_premium_features, null, false)
        val closeView = ViewBindings.findChildViewById(view, R.id.closeIV) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.closeIV))
        val featuresView = ViewBindings.findChildViewById(view, R.id.featuresIV) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.featuresIV))
        val getPremiumButton = ViewBindings.findChildViewById(view, R.id.getPremiumBtn) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.getPremiumBtn))
        val option1View = ViewBindings.findChildViewById(view, R.id.option1TV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.option1TV))
        val option2View = ViewBindings.findChildViewById(view, R.id.option2TV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.option2TV))
        val option3View = ViewBindings.findChildViewById(view, R.id.option3TV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.option3TV))
        val option4View = ViewBindings.findChildViewById(view, R.id.option4TV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.option4TV))
        val startingView = ViewBindings.findChildViewById(view, R.id.startingTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startingTV))
        val titleView = ViewBindings.findChildViewById(view, R.id.titleTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleTV))
        // Casting the inflated root to MaterialCardView throws ClassCastException if the layout's
        // root is another type.
        val layout = view as MaterialCardView
        binding = CardButtonBinder(
            layout, closeView, featuresView, getPremiumButton, option1View, option2View, option3View, option4View,
            startingView, titleView
        )
        setView(layout)
    }

    /**
     * Returns a new dialog on each call.
     */
    fun createDialog(): AlertDialog = create()
}
