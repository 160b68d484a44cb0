/*
 * Stores the player the detective checks; the property setter and setTarget both write the one
 * backing field.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R

class DetectiveStage : GameStage(R.string.moderator_stage_detective_title) {

    private var _target: Player? = null
    var target: Player?
        get() = _target
        @JvmName("assignTarget") set(value) { _target = value }

    fun setTarget(player: Player) {
        _target = player
    }
}
