/*
 * Stores the player the doctor protects; the property setter is renamed on the JVM so it does not
 * clash with setPatient.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R

class DoctorStage : GameStage(R.string.moderator_stage_doctor_title) {

    private var _patient: Player? = null
    var patient: Player?
        get() = _patient
        @JvmName("assignPatient") set(value) { _patient = value }

    fun setPatient(player: Player) {
        _patient = player
    }
}
