/*
 * Signals whether the priest may throw holy water or the game counts as AI moderated. Init copies
 * the saved flag into canThrowHolyWater through a saved-state observer, then a coroutine posts
 * both events and starts a 15000L countdown when the throw is allowed on the user's turn;
 * onTimerFinished withdraws the throw option.
 */
package app.viewmodel.vote

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import app.livedata.LiveEvent
import app.savedstate.observeSavedState
import app.viewmodel.BaseGameViewModel
import kotlinx.coroutines.launch

class ReadyToVoteViewModel(
  private val savedState: SavedStateHandle
) : BaseGameViewModel() {
  var canThrowHolyWater: Boolean = false
  val priestCanThrow = LiveEvent<Boolean>()
  val aiModerated = LiveEvent<Boolean>()
  @JvmField val refreshSignal = LiveEvent<Unit>()

  init {
    savedState.observeSavedState<Boolean>("extra.priest.can.throw.holly.water") { canThrowHolyWater = it }

    viewModelScope.launch {
      priestCanThrow.postValue(canThrowHolyWater && GameEngine.getUserRole() == RoleType.PRIEST)
      // Both events are never true together here, because aiModerated is false whenever the throw
      // is allowed.
      aiModerated.postValue(!canThrowHolyWater && isAiModerated())
      if (canThrowHolyWater && GameEngine.isCurrentUserTurn) countDownSeconds.postValue(15000L)
    }
  }

  /**
   * Unlike init, this ignores canThrowHolyWater, so aiModerated can become true once the throw
   * window ends.
   */
  override fun onTimerFinished() {
    priestCanThrow.postValue(false)
    aiModerated.postValue(isAiModerated())
  }

  fun isAiModerated(): Boolean {
    val engine = GameEngine
    return !engine.isUserDead && engine.gameModeratorType == ModeratedByType.AI
  }
}
