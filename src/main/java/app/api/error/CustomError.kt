package app.api.error

import pa.b_2

/**
 * The body the server sends with a failed call, as Gson reads it.
 */
open class CustomError(
    @b_2("message")
    val message: String? = null
)
