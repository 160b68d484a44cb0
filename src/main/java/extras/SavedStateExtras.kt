package extras

import androidx.lifecycle.SavedStateHandle

/**
 * Hands the saved-state value under key to setter; a missing key calls nothing.
 */
fun <T> readExtra(handle: SavedStateHandle, key: String, setter: (T) -> Unit) {
    handle.get<T>(key)?.let(setter)
}
