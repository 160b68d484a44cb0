/*
 * Tracks one bad-guy stage on top of GameStage: a list of victims that only grows, plus a string
 * resource for the stage text that the two recognize calls set.
 */
package com.altarel.life.apps.entity.moderator.stage

import androidx.annotation.StringRes
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R

class BadGuyStage(
    val isSingle: Boolean,
    stageTitleResId: Int
) : GameStage(stageTitleResId) {

    @StringRes
    private var _baseTextResId: Int? = null

    val baseTextResId: Int?
        get() = _baseTextResId

    private val _victims: MutableList<Player> = mutableListOf()

    val victims: List<Player>
        get() = _victims

    fun addVictim(player: Player) {
        // Choosing a victim drops any recognize text, so baseTextResId reads null again.
        _baseTextResId = null
        _victims += player
    }

    fun onRecognizeEachother() {
        _baseTextResId = R.string.moderator_stage_bad_guys_recognize
    }

    fun onRecognizedEachother() {
        _baseTextResId = R.string.moderator_stage_bad_guys_recognized
    }
}
