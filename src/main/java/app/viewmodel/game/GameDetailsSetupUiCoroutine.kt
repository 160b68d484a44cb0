/*
 * Copies the view model's current game into its observable fields and builds the list of enabled
 * special characters for display. Nothing is written when the game is null. Characters are added
 * in a fixed order (super wolf, witch, psycho, priest, fool, angel), each only when its flag is
 * on, and the list is published in one assignment after all checks.
 */
package app.viewmodel.game

import app.game.joinGameRole
import com.altarel.life.apps.entity.character.Character
import com.altarel.life.apps.werewolf.R

fun setupUiCoroutine(viewModel: GameDetailsViewModel) {
    viewModel.game?.let { game ->
        viewModel.messageText.value = game.host?.photoUrl.orEmpty()
        viewModel.messageResId.value = game.numberOfPlayers
        // The label is empty when the game has no moderation type.
        viewModel.subtitle.value = game.moderatedByType?.let {
            it.getModeratedByLabel(
                it
            )
        }.orEmpty()
        viewModel.isLoading.value = game.isModeratedByVisible
        viewModel.isHost.value = game.isSpecialCharactersVisible
        // These two flags never both hold: when special characters are visible, exactly one is
        // true depending on whether the host picked any, and otherwise both are false.
        viewModel.isRoleChoiceAllowed.value = !game.isAnySpecialCharactersSelectedByHost && game.isSpecialCharactersVisible
        viewModel.isStarted.value = game.isAnySpecialCharactersSelectedByHost && game.isSpecialCharactersVisible
        val characters = mutableListOf<Character>()
        characters.addIfEnabled(
            Character(
                R.string.character_super_wolf_title,
                R.mipmap.img_super_wolf_framed,
            ),
            game.isSuperwolfRoleEnable,
        )
        characters.addIfEnabled(
            Character(
                R.string.character_witch_title,
                R.mipmap.img_witch_framed,
            ),
            game.isWitchRoleEnable,
        )
        characters.addIfEnabled(
            Character(
                R.string.character_psycho_title,
                R.mipmap.img_psycho_framed,
            ),
            game.isPsychoRoleEnable,
        )
        characters.addIfEnabled(
            Character(
                R.string.character_priest_title,
                R.mipmap.img_priest_framed,
            ),
            game.isPriestRoleEnable,
        )
        characters.addIfEnabled(
            Character(
                R.string.character_fool_title,
                R.mipmap.img_fool_framed,
            ),
            game.isFoolRoleEnable,
        )
        characters.addIfEnabled(
            Character(
                R.string.character_angel_title,
                R.mipmap.img_angel_framed,
            ),
            game.isAngelRoleEnable,
        )
        // Publishing the finished list once means observers never see it half built; for example,
        // with only witch and angel enabled the list has two items in that order.
        viewModel.characters.value = characters
        viewModel.isVoting.value = true
        viewModel.playerCount.value = joinGameRole(game.isAllowRoleChoices)
    }
}

/** Adds the character only when its role is enabled in the game. */
private fun MutableList<Character>.addIfEnabled(character: Character, enabled: Boolean) {
    if (enabled) add(character)
}
