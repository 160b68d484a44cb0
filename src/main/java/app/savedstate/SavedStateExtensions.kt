package app.savedstate

import androidx.lifecycle.SavedStateHandle

/**
 * Hands the value saved under the key (an extra the screen was opened with) to the action; nothing
 * happens when there is none.
 */
fun <T> SavedStateHandle.observeSavedState(key: String, action: (T) -> Unit) {
    get<T>(key)?.let(action)
}

@JvmName("observeSavedStateOf")
fun <T> observeSavedState(handle: SavedStateHandle, key: String, action: (T) -> Unit) =
    handle.observeSavedState(key, action)
