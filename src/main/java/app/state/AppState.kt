package app.state

/**
 * App-wide flags shared between screens.
 */
object AppState {
    /** Set when the home screen sends the user on to join or host a game. */
    @JvmField
    var externalActionPending: Boolean = false
}
