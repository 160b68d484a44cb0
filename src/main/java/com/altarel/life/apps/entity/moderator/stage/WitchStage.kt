/*
 * Tracks the witch's turn as four values: a saved player, a victim, a skip flag and an unavailable
 * flag. Setting either player clears both flags, and each flag call clears the other flag, so at
 * most one flag is true at a time. Players set earlier are kept when a flag is raised.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R

class WitchStage : GameStage(R.string.moderator_stage_witch_title) {

    private var _saved: Player? = null
    var saved: Player?
        get() = _saved
        set(value) {
            _saved = value
            _skipTurn = false
            _unavailable = false
        }

    private var _skipTurn: Boolean = false
    val skipTurn: Boolean
        get() = _skipTurn

    private var _unavailable: Boolean = false
    val unavailable: Boolean
        get() = _unavailable

    private var _victim: Player? = null
    var victim: Player?
        get() = _victim
        set(value) {
            _victim = value
            _skipTurn = false
            _unavailable = false
        }

    fun onActionsUnavailable() {
        _unavailable = true
        _skipTurn = false
    }

    fun onSkipTurn() {
        _skipTurn = true
        _unavailable = false
    }
}
