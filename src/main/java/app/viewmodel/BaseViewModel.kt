package app.viewmodel

import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.broadcast.BroadcastPayload
import app.livedata.LiveEvent

/**
 * Base of every view model: loading state, messages for the screen to show as toasts, and the
 * broadcast hooks that screens forward to their view model.
 */
abstract class BaseViewModel : ViewModel() {

    private val _toastMessageEvent = LiveEvent<String>()
    val toastMessageEvent: LiveData<String> = _toastMessageEvent

    private val _toastResIdEvent = LiveEvent<Int>()
    val toastResIdEvent: LiveData<Int> = _toastResIdEvent

    /** True while a request of this screen is running. */
    val loadingState = MutableLiveData(false)

    val stopEvent = LiveEvent<Unit>()

    /** The system bar sizes (top, bottom) that a screen hands to its view model. */
    val insets = MutableLiveData<Pair<Int, Int>>()

    open fun updateInsets(top: Int, bottom: Int) {
        update(insets, top to bottom)
    }

    open fun onInsetsChanged(top: Int, bottom: Int) = updateInsets(top, bottom)

    open fun onWindowInsetsChanged(top: Int, bottom: Int) = updateInsets(top, bottom)

    open fun updateSize(top: Int, bottom: Int) = updateInsets(top, bottom)

    open fun showLoading() {
        update(loadingState, true)
    }

    open fun hideLoading() {
        update(loadingState, false)
    }

    /** Stops the loading state and shows the message, when there is one. */
    open fun showError(message: String?) {
        hideLoading()
        if (!message.isNullOrBlank()) showToast(message)
    }

    open fun handleError(message: String?) {
        showError(message)
    }

    fun showToast(message: String) {
        update(_toastMessageEvent, message)
    }

    fun showToast(@StringRes messageResId: Int) {
        update(_toastResIdEvent, messageResId)
    }

    open fun reset() {
        hideLoading()
    }

    /** Drops what a screen was waiting for (the loading state), e.g. before fetching again. */
    open fun clearPendingState() {
        hideLoading()
    }

    internal open fun onBroadcast(payload: BroadcastPayload) {}

    internal open fun onMessage(event: BroadcastPayload) {}

    internal open fun onEvent(event: BroadcastPayload) {}

    private fun <T> update(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
