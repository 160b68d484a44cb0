/*
 * Holds a swappable callback for login results: an ID token or an error message.
 */
package login

class CallbackHolder(var callback: Callback) {
    interface Callback {
        fun onSuccess(idToken: String)
        fun onFailure(errorMessage: String)
    }
}
