/*
 * Each access builds a new Player from the id, name and photo URL of a join or leave event.
 */
package com.altarel.life.apps.modules.engine

import com.altarel.life.apps.entity.player.Player

val PlayerJoinedToGameEvent.player: Player
	get() = Player(
		playerId,
		playerName,
		playerPhotoUrl
	)

val PlayerLeaveFromGameEvent.player: Player
	get() = Player(
		playerId,
		playerName,
		playerPhotoUrl
	)
