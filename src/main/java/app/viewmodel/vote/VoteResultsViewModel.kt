/*
 * Posts the engine's wrapped vote results ordered by voter count. For AI-moderated games it starts
 * a 5000L countdown, and the timer event fires when that countdown ends.
 */
package app.viewmodel.vote

import androidx.lifecycle.SavedStateHandle
import com.altarel.life.apps.entity.vote.VoteWrapped
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.modules.engine.GameEngine
import app.livedata.LiveEvent
import app.ui.ext.notifyUnit
import app.viewmodel.BaseGameViewModel

class VoteResultsViewModel(
	savedState: SavedStateHandle
) : BaseGameViewModel() {
	val voteResults = LiveEvent<List<VoteWrapped>>()
	val timer = LiveEvent<Unit>()

	init {
		val engine = GameEngine
		// The comparator takes next before current, so the sort is descending: voter counts 1, 3,
		// 2 come out as 3, 2, 1.
		voteResults.postValue(
		  engine.wrappedVoteResult.sortedWith { current, next ->
				compareValues(next.voters.size, current.voters.size)
			}
		)
		when (engine.gameModeratorType) {
			ModeratedByType.AI -> setCountDown(5000L)
			else -> {}
		}
	}

	override fun onTimerFinished() {
		timer.notifyUnit()
	}
}
