package app.pusher

import app.game.EventParser
import com.altarel.life.apps.modules.engine.GameEvent
import com.pusher.client.channel.PusherEvent

/**
 * Turns the JSON payload of a Pusher event into the given engine event class.
 */
object PusherEventDecoder {
    fun <T : GameEvent> decode(event: PusherEvent, name: String, clazz: Class<T>): GameEvent =
        EventParser.parseGameEvent(event.data, clazz)
}
