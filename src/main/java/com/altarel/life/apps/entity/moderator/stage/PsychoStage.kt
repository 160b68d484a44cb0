/*
 * Psycho stage with a single nullable victim, writable directly and null by default.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R

class PsychoStage : GameStage(R.string.moderator_stage_psycho_title) {

    var victim: Player? = null
}
