/*
 * Marks a finished stage with the completed icon and a caller-chosen color.
 */
package com.altarel.life.apps.entity.moderator.stage

import androidx.annotation.ColorRes
import com.altarel.life.apps.werewolf.R

class CompletedState(@ColorRes colorResId: Int) :
		GameStageState(R.mipmap.img_game_stage_completed, colorResId)
