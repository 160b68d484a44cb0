/*
 * Builds the rows of one info screen once, when the view model is made: the screen type is read
 * from the saved state, its title resource goes to titleResId and a fixed list of rows goes to
 * infoItems. The moderation and advanced option rows pair a title text with a description text,
 * while the special character rows pair a character (name and framed image) with a description.
 * Nothing in this class changes these values later, and closeEvent is left for the screen to send
 * and observe.
 */
package app.viewmodel.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.livedata.LiveEvent
import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.character.Character
import com.altarel.life.apps.entity.info.Info
import com.altarel.life.apps.entity.info.InfoWithCharacterAndDescriptionResId
import com.altarel.life.apps.entity.info.InfoWithTextResId
import com.altarel.life.apps.enums.InfoScreenType
import com.altarel.life.apps.werewolf.R

/**
 * Rule texts of one info screen, picked by the InfoScreenType the opener put under
 * "extra.info.screen.type" (game moderation when none was given).
 */
class InfoViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Set once in init with the rows of the chosen screen type, in the order the lists give them.
     */
    val infoItems = MutableLiveData<List<Info>>()
    val titleResId = MutableLiveData<Int>()
    /**
     * A LiveEvent, so each value sent reaches an observer once, even after the screen subscribes
     * again.
     */
    val closeEvent = LiveEvent<Unit>()

    init {
        val screenType = savedStateHandle.get<InfoScreenType>("extra.info.screen.type") ?: InfoScreenType.GAME_MODERATION
        // Assigning value (setValue) must happen on the main thread, so this view model has to be
        // built there.
        titleResId.value = screenType.titleResId
        // The when has no else branch, so it must cover every InfoScreenType entry; adding an
        // entry will not compile until it gets its own list here.
        infoItems.value = when (screenType) {
            InfoScreenType.GAME_MODERATION -> listOf(
                InfoWithTextResId(R.string.info_moderation_app_title, R.string.info_moderation_app_description),
                InfoWithTextResId(R.string.info_moderation_host_title, R.string.info_moderation_host_description),
                InfoWithTextResId(R.string.info_moderation_random_title, R.string.info_moderation_random_description)
            )
            InfoScreenType.ADVANCED_OPTIONS -> listOf(
                InfoWithTextResId(R.string.info_advanced_coordination_title, R.string.info_advanced_coordination_description),
                InfoWithTextResId(R.string.info_advanced_role_choices_title, R.string.info_advanced_role_choices_description),
                InfoWithTextResId(R.string.info_advanced_hide_identity_title, R.string.info_advanced_hide_identity_description)
            )
            // Each row wraps a Character built from a name string and a framed mipmap image, plus
            // the character's description string.
            InfoScreenType.SPECIAL_CHARACTERS -> listOf(
                InfoWithCharacterAndDescriptionResId(Character(R.string.character_super_wolf_title, R.mipmap.img_super_wolf_framed), R.string.info_character_super_wolf_description),
                InfoWithCharacterAndDescriptionResId(Character(R.string.character_witch_title, R.mipmap.img_witch_framed), R.string.info_character_witch_description),
                InfoWithCharacterAndDescriptionResId(Character(R.string.character_psycho_title, R.mipmap.img_psycho_framed), R.string.info_character_psycho_description),
                InfoWithCharacterAndDescriptionResId(Character(R.string.character_priest_title, R.mipmap.img_priest_framed), R.string.info_character_priest_description),
                InfoWithCharacterAndDescriptionResId(Character(R.string.character_fool_title, R.mipmap.img_fool_framed), R.string.info_character_fool_description),
                InfoWithCharacterAndDescriptionResId(Character(R.string.character_angel_title, R.mipmap.img_angel_framed), R.string.info_character_angel_description)
            )
        }
    }
}
