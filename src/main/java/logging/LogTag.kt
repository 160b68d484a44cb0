package logging

/**
 * The simple class name of the caller, used as its logcat tag.
 */
val Any.logTag: String
    get() = this::class.java.simpleName
