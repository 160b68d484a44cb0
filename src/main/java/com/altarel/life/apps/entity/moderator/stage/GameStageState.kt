/*
 * Sealed pair of icon drawable and color resource that a stage displays.
 */
package com.altarel.life.apps.entity.moderator.stage

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

sealed class GameStageState(
		@DrawableRes val iconResId: Int,
		@ColorRes val colorResId: Int
)
