package game.wakeup.viewmodel

import app.ui.ext.notifyUnit
import com.altarel.life.apps.enums.WakeUpScreenType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the wake-up screen for its screen type: title, hint, background, the role's picture, and
 * the action button, which only the psycho has on their own turn.
 */
internal fun WakeUpStateCollector(viewModel: WakeUpViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.wakeUpScreenType?.let { type ->
        viewModel.titleResId.value = type.titleResId
        viewModel.progressTotal.value = type.iconResId
        if (type == WakeUpScreenType.ANGEL) viewModel.angelAction.notifyUnit()
    }
    viewModel.progressStep.value = R.string.wake_up_hint
    viewModel.progressValue.value = R.mipmap.img_village_background
    val psychoTurn = viewModel.wakeUpScreenType == WakeUpScreenType.PSYCHO && GameEngine.isCurrentUserTurn
    if (psychoTurn) {
        viewModel.progressPercent.value = R.string.role_turn_action_kill
        viewModel.progressRange.value = R.mipmap.img_main_red_gradient_top to R.mipmap.img_main_red_gradient_bottom
    }
    viewModel.progressVisible.value = psychoTurn
}
