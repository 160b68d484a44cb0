package events

/**
 * Kept by PusherManager next to the synthetic Pusher events it builds.
 */
class PusherEventFactory(val capacity: Int)
