/*
 * Predicate telling whether a wrapped player's underlying player has quit, for use with filterNot.
 */
package app.velrelia.flow

import com.altarel.life.apps.entity.player.PlayerWrapped

object IsQuitPredicate : Function1<PlayerWrapped, Boolean>{
    override fun invoke(wrapped: PlayerWrapped): Boolean {
        return wrapped.player.isQuit
    }
}
