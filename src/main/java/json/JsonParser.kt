package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Reads and writes the JSON kept in the preferences with Gson. A null or empty string reads as null.
 */
class JsonParser {

    private val gson = Gson()

    fun <T> fromJson(json: String?, classOfT: Class<T>): T? = gson.fromJson(json, classOfT)

    fun <T> fromJson(json: String?, typeOfT: Type): T? = gson.fromJson(json, typeOfT)

    fun <T> parse(json: String?, classOfT: Class<T>): T? = fromJson(json, classOfT)

    fun toJson(value: Any?): String = gson.toJson(value)
}
