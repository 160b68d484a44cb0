package net.dalravik

import android.media.MediaPlayer

/**
 * Holds a media player and pauses it, remembering whether it was playing.
 */
internal class PlaybackController {

    var mediaPlayer: MediaPlayer? = null
    var shouldResume: Boolean = false

    fun pausePlayback() {
        // Read before pausing, because a paused player no longer reports playing. A null player
        // counts as not playing.
        shouldResume = mediaPlayer?.isPlaying ?: false
        mediaPlayer?.pause()
    }

}
