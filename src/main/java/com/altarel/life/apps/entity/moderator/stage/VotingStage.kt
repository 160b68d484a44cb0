/*
 * Tracks a voting round: the chosen victim and the players still awaited, readable through two
 * views of one list. inProgress also clears the victim, so each new round starts without one.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R
import utils.replaceWith

class VotingStage : GameStage(R.string.moderator_stage_voting_title) {

    var victim: Player? = null

    private val _waitingFor: MutableList<Player> = mutableListOf()
    val waitingFor: List<Player>
        get() = _waitingFor

    var waitingForList: List<Player>
        get() = waitingFor
        /**
         * JVM-renamed to avoid clashing with setWaitingForList, which it delegates to.
         */
        @JvmName("assignWaitingForList") set(value) = setWaitingForList(value)

    override fun inProgress() {
        super.inProgress()
        victim = null
    }

    fun removeVictim() {
        victim = null
    }

    fun setWaitingForList(list: List<Player>) {
        _waitingFor.replaceWith(list)
    }
}
