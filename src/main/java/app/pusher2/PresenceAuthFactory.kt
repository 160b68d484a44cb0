package app.pusher2

import com.pusher.client.util.ConnectionFactory
import java.net.URLEncoder

/**
 * Builds the form body of the presence channel auth request
 * @param gameId it is the id of the current game that we listen to its pusher events
 * @param userName name of the user that connected to room
 */
class PresenceAuthFactory(@JvmField val gameId: String, @JvmField val userName: String?) :
    ConnectionFactory() {
    /**
     * Builds channel_name the same way PusherManager.subscribePresence does, so both refer to
     * "presence-<gameId>".
     */
    override fun getBody(): String {
        return "socket_id=${URLEncoder.encode(socketId, charset)}" +
            "&channel_name=${URLEncoder.encode("presence-$gameId", charset)}" +
            "&name=${URLEncoder.encode(userName ?: "", charset)}"
    }

    override fun getContentType(): String {
        return "application/x-www-form-urlencoded"
    }

    override fun getCharset(): String {
        return "UTF-8"
    }
}
