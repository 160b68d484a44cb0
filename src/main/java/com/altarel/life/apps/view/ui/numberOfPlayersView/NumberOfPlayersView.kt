/*
 * Pairs a Material Slider with a label that shows the slider's value as an integer. After the
 * child views are bound, the label is set from the slider's starting value. A change listener then
 * keeps the label updated and passes each new value to onNumberOfPlayersChanged.
 * setNumberOfPlayers only moves the slider and relies on that listener to update the label and
 * call the callback.
 */
package com.altarel.life.apps.view.ui.numberOfPlayersView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.view.ui.numberOfPlayersView.ViewNumberOfPlayersBinding as ItemInfoWithCharacterBinding
import com.google.android.material.slider.Slider
import com.altarel.life.apps.werewolf.R

class NumberOfPlayersView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private val binding: ItemInfoWithCharacterBinding

    var onNumberOfPlayersChanged: (Int) -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_number_of_players, this, false)
        addView(view)

        // Looks up every child view; fails with the name of the first missing id.
        binding = run {
            var id = R.id.numberOfPlayersTV
            val numberOfPlayersTV = ViewBindings.findChildViewById<TextView>(view, R.id.numberOfPlayersTV)
            if (numberOfPlayersTV != null) {
                id = R.id.slider
                val slider = ViewBindings.findChildViewById<Slider>(view, R.id.slider)
                if (slider != null) {
                    id = R.id.titleTV
                    val titleTV = ViewBindings.findChildViewById<TextView>(view, R.id.titleTV)
                    if (titleTV != null) {
                        return@run ItemInfoWithCharacterBinding(
                            view as ConstraintLayout,
                            numberOfPlayersTV,
                            slider,
                            titleTV,
                        )
                    }
                }
            }
            // The exception names the first id in the order numberOfPlayersTV, slider, titleTV
            // that the layout does not contain.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        (binding.numberOfPlayersTV as TextView).text = (binding.slider as Slider).value.toInt().toString()
        (binding.slider as Slider).addOnChangeListener { _, value, _ ->
            (binding.numberOfPlayersTV as TextView).text = value.toInt().toString()
            // The fromUser flag is ignored, so values set in code reach the callback in the same
            // way as drags do.
            onNumberOfPlayersChanged(value.toInt())
        }
    }

    /**
     * Slider reports this change to the listener above, which updates the label and calls
     * onNumberOfPlayersChanged with the same number.
     */
    fun setNumberOfPlayers(numberOfPlayers: Int) {
        (binding.slider as Slider).value = numberOfPlayers.toFloat()
    }

    companion object {
        const val DEFAULT_PLAYERS = 0
    }
}

/** Sets the callback for player count changes (the form the screens call). */
fun NumberOfPlayersView.setOnNumberOfPlayersChanged(onChanged: (Int) -> Unit) {
    // This replaces any earlier callback, and later slider changes are sent to the new one.
    onNumberOfPlayersChanged = onChanged
}
