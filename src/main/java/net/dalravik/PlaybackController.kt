package net.dalravik

import android.media.MediaPlayer

/**
 * Holds a media player and pauses it, remembering whether it was playing.
 */
internal class PlaybackController {

    var player: MediaPlayer? = null
    var wasPlaying: Boolean = false

    fun pausePlayback() {
        // Read before pausing, because a paused player no longer reports playing. A null player
        // counts as not playing.
        wasPlaying = player?.isPlaying ?: false
        player?.pause()
    }

}
