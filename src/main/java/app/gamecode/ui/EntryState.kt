package app.gamecode.ui

import com.altarel.life.apps.werewolf.R

/** Text color and background of the game code entry for each input state. */
enum class EntryState(val textColorResId: Int, val backgroundResId: Int) {
    /**
     * Each state carries both resources, so switching state updates text color and background
     * together.
     */
    ERROR(
        textColorResId = R.color.secondary_red,
        backgroundResId = R.drawable.bg_rectangle_rounded_56_white_stroke_2_secondary_red
    ),
    TYPING(
        textColorResId = R.color.main_black,
        backgroundResId = R.drawable.bg_rectangle_rounded_56_white
    ),
}
