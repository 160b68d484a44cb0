package androidx.lifecycle

@Suppress("unused", "DEPRECATION")
open class NewInstanceFactory : ViewModelProvider.Factory {
    companion object {
        var instance: NewInstanceFactory? = null
    }

    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param <T>        The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Needs an accessible no-argument constructor. Class.newInstance passes exceptions thrown
        // by that constructor through unwrapped.
        return try {
            modelClass.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
