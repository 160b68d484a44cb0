/*
 * Puts the moderator screen into its starting night state, with the action button unlocked and
 * labelled continue.
 */
package app.viewmodel.game

import com.altarel.life.apps.werewolf.R

fun ModeratorViewModel.setupUI() {
    backgroundColor.value = R.color.white
    headerImage.value = R.mipmap.img_moderator_header_night
    hornText.value = R.string.moderator_horn_everyone_sleep
    hornSubtext.value = R.string.empty
    actionUnlocked.value = true
    actionLabel.value = R.string.moderator_action_continue
}
