/*
 * Lists the categories an ApiError can be tagged with, from validation through network failures.
 */
package app.api.error

enum class ErrorType {
    VALIDATION_ERROR,
    LOCKED_ERROR,
    SERVER_ERROR,
    NOT_FOUND,
    AUTHORIZATION,
    TOO_MANY_REQUESTS,
    NETWORK_TIMEOUT,
    NO_NETWORK,
    INTERNAL_ERROR,
    UNSPECIFIED
}
