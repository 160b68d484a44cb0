/*
 * Builds view models by reflection: subclasses of AndroidViewModel get the held Application
 * through their public one-argument constructor, and every other class goes to the no-argument
 * path of NewInstanceFactory.
 */
package androidx.lifecycle

import android.app.Application
import java.lang.reflect.InvocationTargetException

@Suppress("DEPRECATION")
open class AndroidViewModelFactory(private val application: Application) : NewInstanceFactory() {
    companion object {
        @JvmStatic
        var instance2: AndroidViewModelFactory? = null
    }

    /**
     * Creates a new instance of the given `Class`.
     *
     *
     *
     * @param modelClass a `Class` whose instance is requested
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any reflection failure is rethrown as a RuntimeException that keeps the cause. A
        // subclass without a public (Application) constructor fails with NoSuchMethodException,
        // and an exception thrown inside the constructor arrives as InvocationTargetException.
        return if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                modelClass.getConstructor(Application::class.java).newInstance(application)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else super.create(modelClass)
    }
}
