package app.ui.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Updates the value to [Unit] so that the listeners can observe that something
 * changed but don't need to actually change with that value.
 */
fun MutableLiveData<Unit>.notifyUnit() {
    // setValue must run on the main thread. Every call notifies observers, even though the value
    // stays Unit.
    value = Unit
}

/**
 * Observes a [LiveData] with the function [onChanged]. This is an alternative to [observe]
 * which allows for easier use since only the result is used and has no reference to a observer.
 */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    // The observer is bound to the owner's lifecycle and is removed when the owner is destroyed.
    observe(owner) { onChanged(it) }
}

/** The same, called with the live data as the first argument. */
@JvmName("observeWithOf")
fun <T> observeWith(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) =
    liveData.observeWith(owner, onChanged)

/** [notifyUnit] called as a plain function: notifyUnit(liveData). */
@JvmName("notifyUnitOf")
fun notifyUnit(liveData: MutableLiveData<Unit>) = liveData.notifyUnit()

/** [notifyUnit] under the name the Java bindings call it by. */
fun MutableLiveData<Unit>.call() = notifyUnit()
