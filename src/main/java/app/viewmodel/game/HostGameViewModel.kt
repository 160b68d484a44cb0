/*
 * Holds the options a host sets for a new game in one shared request object and derives the error
 * and wolf coordination flags from it. The init block starts UI setup and fills defaults: five
 * players, the user's stored name and avatar, and AI moderation. Changing the moderator goes
 * through onModeratedByChanged, which enforces the five-player AI rule and then refreshes both
 * derived flags.
 */
package app.viewmodel.game

import androidx.lifecycle.viewModelScope
import app.livedata.LiveEvent
import app.session.UserStore
import app.viewmodel.BaseGameOptionsViewModel
import app.viewmodel.SetupUIAction
import com.google.gson.Gson
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.launch

class HostGameViewModel : BaseGameOptionsViewModel() {

    val moderatedByType = LiveEvent<ModeratedByType>()
    val playerCountError = LiveEvent<Boolean>()
    val isRoleSelectionEnabled = LiveEvent<Boolean>()
    val isWolfCoordinationAllowed = LiveEvent<Boolean>()
    val isWolfCoordinationLocked = LiveEvent<Boolean>()

    @JvmField
    val hostGameRequest = HostGameRequest()

    /**
     * This is the same request object under another name, so a change through either name shows in
     * both.
     */
    @JvmField
    val gameSettings = hostGameRequest

    init {
        viewModelScope.launch {
            SetupUIAction(this@HostGameViewModel).run()
        }

        viewModelScope.launch {
            setupUi(this@HostGameViewModel)
        }
        // This local reads the same field through getHostGameRequest, so the defaults land on the
        // shared request; with no stored user, the name and photo stay empty.
        val hostGameRequest = getHostGameRequest()
        hostGameRequest.numberOfPlayers = 5
        hostGameRequest.name = Gson().fromJson(
            UserStore.preferences.getString("user", ""),
            User::class.java
        )?.name ?: ""
        hostGameRequest.playerPhotoUrl = Gson().fromJson(
            UserStore.preferences.getString("user", ""),
            User::class.java
        )?.avatarUrl ?: ""

        this@HostGameViewModel.hostGameRequest.moderatedBy = ModeratedByType.AI

    }

    override fun getHostGameRequest(): HostGameRequest {
        return hostGameRequest
    }

    fun onModeratedByChanged(type: ModeratedByType) {
        // With exactly five players only AI moderation is kept: choosing YOU at five posts the
        // error message and resets to AI, while six players accept YOU as chosen.
        if (hostGameRequest.numberOfPlayers == 5) {
            if (type.takeIf { type != ModeratedByType.AI } != null) {
                minCoins.postValue(R.string.game_error_dialog_title_require_6_or_more_players_for_human_moderation)
                getHostGameRequest().moderatedBy = ModeratedByType.AI
                moderatedByType.postValue(ModeratedByType.AI)
            } else {
                getHostGameRequest().moderatedBy = type
                moderatedByType.postValue(type)
            }
        } else {
            getHostGameRequest().moderatedBy = type
            moderatedByType.postValue(type)
        }

        // Both derived flags are refreshed after every change of moderator.
        updatePlayerCountError()
        updateModerationVisibility()
    }

    // Each options switch flips its own flag of the request.
    fun toggleAllowRoleChoices() { hostGameRequest.isAllowRoleChoices = !hostGameRequest.isAllowRoleChoices }
    fun toggleAngel() { hostGameRequest.isAngelRoleEnable = !hostGameRequest.isAngelRoleEnable }
    fun toggleFool() { hostGameRequest.isFoolRoleEnable = !hostGameRequest.isFoolRoleEnable }
    fun toggleHidePlayerIdentity() { hostGameRequest.isHidePlayerIdentityEnable = !hostGameRequest.isHidePlayerIdentityEnable }
    fun togglePriest() { hostGameRequest.isPriestRoleEnable = !hostGameRequest.isPriestRoleEnable }
    fun togglePsycho() { hostGameRequest.isPsychoRoleEnable = !hostGameRequest.isPsychoRoleEnable }
    fun toggleSuperwolf() { hostGameRequest.isSuperwolfEnable = !hostGameRequest.isSuperwolfEnable }
    fun toggleWitch() { hostGameRequest.isWitchRoleEnable = !hostGameRequest.isWitchRoleEnable }
    fun toggleWolfCoordination() { hostGameRequest.isWolfCoordinationEnable = !hostGameRequest.isWolfCoordinationEnable }

    fun updatePlayerCountError() {
        // True for any count but five, so 6 gives true and 5 gives false.
        playerCountError.value = hostGameRequest.numberOfPlayers != 5
    }

    fun updateModerationVisibility() {
        // The first matching branch wins, so five players with AI are locked even though the next
        // branch also matches; for example, 6 with AI allows coordination, 6 with YOU locks it,
        // and 7 or more allows it for any moderator.
        when {
            hostGameRequest.numberOfPlayers == 5 && hostGameRequest.moderatedBy == ModeratedByType.AI -> {
                isWolfCoordinationAllowed.postValue(false)
                isWolfCoordinationLocked.postValue(true)
            }

            hostGameRequest.numberOfPlayers < 7 && hostGameRequest.moderatedBy == ModeratedByType.AI -> {
                isWolfCoordinationAllowed.postValue(true)
                isWolfCoordinationLocked.postValue(false)
            }

            hostGameRequest.numberOfPlayers < 7 && hostGameRequest.moderatedBy != ModeratedByType.AI -> {
                isWolfCoordinationAllowed.postValue(false)
                isWolfCoordinationLocked.postValue(true)
            }

            hostGameRequest.numberOfPlayers >= 7 -> {
                isWolfCoordinationAllowed.postValue(true)
                isWolfCoordinationLocked.postValue(false)
            }
        }
    }

}
