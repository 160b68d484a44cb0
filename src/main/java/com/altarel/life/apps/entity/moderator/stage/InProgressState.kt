/*
 * Marks a running stage with the in-progress icon and a caller-chosen color.
 */
package com.altarel.life.apps.entity.moderator.stage

import androidx.annotation.ColorRes
import com.altarel.life.apps.werewolf.R

class InProgressState(@ColorRes colorResId: Int) :
		GameStageState(R.mipmap.img_game_stage_in_progress, colorResId)
