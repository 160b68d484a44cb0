/*
 * Base of all moderator stages: a title resource and a display state that only the three calls
 * below change, in no enforced order.
 */
package com.altarel.life.apps.entity.moderator.stage

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

sealed class GameStage(
		@StringRes val titleResId: Int
) {

	var state: GameStageState = DefaultState()
		private set

	fun completed(isDead: Boolean = false) {
		// completed(true) shows gray; completed() shows violet.
		@ColorRes val colorResId: Int = if (isDead) R.color.gray else R.color.main_violet
		state = CompletedState(colorResId)
	}

	open fun inProgress() {
		state = InProgressState(R.color.gray)
	}

	fun reset() {
		state = DefaultState()
	}
}
