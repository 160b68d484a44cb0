/*
 * Holds an error's message, its category and an optional typed error body.
 */
package app.api.error

data class ApiError<E : CustomError>(
    var message: String = "",
    var errorType: ErrorType,
    val errorBody: E? = null
)
