/*
 * Resets the given complete-profile view model each time it is invoked.
 */
package net.cytalor

internal class RetryHandler(private val viewModel: CompleteProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reset()
    }
}
