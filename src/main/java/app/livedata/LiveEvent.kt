package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] for single-shot events: each value set is delivered once, so an observer that
 * subscribes again (e.g. after a configuration change) does not receive an event twice.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // Game events arrive on the real-time client's thread: hand the value to the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) return postValue(value)
        pending.set(true)
        super.setValue(value)
    }

    fun send(value: T) {
        setValue(value)
    }

    /** Sets the value from any thread (postValue). */
    fun post(value: T) {
        postValue(value)
    }
}
