/*
 * State for a stage not yet started: gray circle background and gray color.
 */
package com.altarel.life.apps.entity.moderator.stage

import com.altarel.life.apps.werewolf.R

class DefaultState :
		GameStageState(R.drawable.bg_circle_gray, R.color.gray)
