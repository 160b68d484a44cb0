package com.altarel.life.apps.modules.engine

/**
 * True once GameEngine reports an empty list of players who have not voted.
 */
internal val DayResultsVotedCheck = {
    GameEngine.playersManager.getPlayersWhoNotVoted().isEmpty()
}
