package com.altarel.life.apps.view.ui.numberOfPlayersView

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider

/**
 * The views of view_number_of_players.
 */
class ViewNumberOfPlayersBinding(
    val root: ConstraintLayout,
    val numberOfPlayersTV: TextView,
    val slider: Slider,
    val titleTV: TextView,
)
