/*
 * Builds the role list for display when the view model is created. A coroutine in viewModelScope
 * reads GameEngine.gamePlayers once. It maps each player to a PlayerRoleWrapped that holds the
 * role name, two color resources and the photo URL, and it publishes the result through
 * rolesLiveData. Wolf and mafia roles get the pair (white, secondary_red), and every other role
 * gets (main_black, white).
 */
package playerroles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.role.PlayerRoleWrapped
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.launch

class PlayerRolesViewModel : BaseGameViewModel() {
    val rolesLiveData = MutableLiveData<List<PlayerRoleWrapped>>()
    val selectionEvent = LiveEvent<Unit>()

    init {
        // Assigning value directly depends on viewModelScope running on the main dispatcher,
        // because LiveData's setValue throws when it is called off the main thread.
        viewModelScope.launch {
            val players = GameEngine.gamePlayers
            rolesLiveData.value = players.map { player ->
                val colors = when (player.role) {
                    RoleType.WOLF, RoleType.SUPERWOLF -> {
                        Pair(R.color.white, R.color.secondary_red)
                    }
                    RoleType.MAFIA, RoleType.GODFATHER -> {
                        Pair(R.color.white, R.color.secondary_red)
                    }
                    else -> {
                        Pair(R.color.main_black, R.color.white)
                    }
                }

                // A missing role or photo becomes an empty string, and a null role also takes the
                // else color pair.
                PlayerRoleWrapped(
                    player.role?.roleName ?: "",
                    colors.first,
                    colors.second,
                    player.photoUrl ?: ""
                )
            }
        }
    }
}
