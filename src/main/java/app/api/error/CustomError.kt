package app.api.error

import com.google.gson.annotations.SerializedName

/**
 * The body the server sends with a failed call, as Gson reads it.
 */
open class CustomError(
    @SerializedName("message")
    val message: String? = null
)
