package resultcontract

import android.content.Context
import android.content.Intent

/**
 * Maps an input to the intent to launch and maps the finished activity's result back to an output.
 * The synchronous path can answer without launching anything.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Creates the intent to be launched for the given input.
     *
     * @param context Context that can be used to create the intent.
     * @param input The input of the contract.
     * @return The [Intent] to launch.
     */
    abstract fun createIntent(
        context: Context,
        input: I
    ): Intent

    /**
     * Returns a result that is available without launching the intent.
     *
     * This default implementation returns `null`.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? {
        return null
    }

    /**
     * Converts the result code and data of a finished activity to an output value.
     *
     * @param resultCode The result code returned by the launched activity.
     * @param intent The data returned by the launched activity, if any.
     *
     * @return The output value associated with the activity result.
     */
    abstract fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): O

    /**
     * Wrapping the value lets a null output be told apart from a null return, which means "no
     * synchronous result".
     */
    class SynchronousResult<T>(val value: T)
}
