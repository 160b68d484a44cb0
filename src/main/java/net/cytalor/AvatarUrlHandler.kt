/*
 * Stores the given avatar URI on the view model's setup request, then launches the profile setup
 * call in the view model's scope.
 */
package net.cytalor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AvatarUrlHandler(private val viewModel: CompleteProfileViewModel) :
    (String) -> Unit {
    override fun invoke(uri: String) {
        viewModel.setupRequest.avatarUrl = uri
        viewModel.viewModelScope.launch { setupProfileCoroutine(viewModel) }
    }
}
