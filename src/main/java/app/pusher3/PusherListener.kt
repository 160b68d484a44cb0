/*
 * Callback contract for receiving Pusher channel events; implementations must accept a null event.
 */
package app.pusher3

import com.pusher.client.channel.PusherEvent

interface PusherListener {
    fun onEvent(event: PusherEvent?)
}
