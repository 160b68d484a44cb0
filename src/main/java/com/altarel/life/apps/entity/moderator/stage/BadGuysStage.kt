/*
 * Holds the bad guys' night pick: a victim, or a flag that nobody was killed; every setter clears
 * the other one.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R

class BadGuysStage : GameStage(R.string.moderator_stage_bad_guys_title) {

    private var _victim: Player? = null
    var victim: Player?
        get() = _victim
        /**
         * Renamed on the JVM because setVictim below has the same Java signature.
         */
        @JvmName("assignVictim") set(value) { _victim = value; isNobodyKilled = false }

    var isNobodyKilled: Boolean = false
        private set

    fun onNobodyKilled() {
        _victim = null
        isNobodyKilled = true
    }

    fun setVictim(victim: Player) {
        _victim = victim
        isNobodyKilled = false
    }
}
