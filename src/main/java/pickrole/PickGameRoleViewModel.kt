package pickrole

import app.livedata.LiveEvent
import app.roles.RoleSelectionTracker
import app.session.UserStore
import app.viewmodel.BaseGameViewModel
import com.altarel.life.apps.entity.request.BuyRoleRequest
import com.altarel.life.apps.entity.role.BuyingRole
import com.altarel.life.apps.entity.role.Role
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.modules.engine.GameEngine
import json.JsonParser

/**
 * The pick-a-role screen: the game's role cards with their prices, the user's coins and the time
 * to pick. When the time is up, the picks (in pick order) go on as the request for roles.
 */
class PickGameRoleViewModel : BaseGameViewModel() {

    /** The role cards and the picks; built from the current game. */
    val roleTracker = RoleSelectionTracker(3)

    val rolesEvent = LiveEvent<List<Role>>()
    val coinsEvent = LiveEvent<Int>()
    val timerEvent = LiveEvent<Long>()
    val buyRequestEvent = LiveEvent<BuyRoleRequest>()

    init {
        @Suppress("UNCHECKED_CAST")
        rolesEvent.value = roleTracker.roles as List<Role>
        coinsEvent.value = JsonParser().fromJson(UserStore.preferences.getString("user", ""), User::class.java)?.totalCoin ?: 0
        timerEvent.value = PICK_TIME_MILLIS
    }

    override fun onTimerFinished() {
        @Suppress("UNCHECKED_CAST")
        val picks = roleTracker.selected as List<Role>
        buyRequestEvent.value = BuyRoleRequest(
            GameEngine.gameId,
            GameEngine.gameCode,
            picks.map { BuyingRole(it.type.roleName, it.price) },
        )
    }

    companion object {
        /** The time to pick a role. */
        const val PICK_TIME_MILLIS = 30_000L
    }
}
