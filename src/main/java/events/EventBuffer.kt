package events

/**
 * Holder kept by PusherEventHandler for incoming events.
 */
class EventBuffer
