// Obfuscated names of Lottie's JSON value parsing (app/signature/SignatureHasher.kt). Lottie's own
// ValueParser is package-private, so f0_2 is that interface's one method under the given name;
// o_2.b hands on to Lottie's FloatParser.
package x2

import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.moshi.JsonReader

interface f0_2 {
    fun a(link: JsonReader, value: Float): Any?
}

object o_2 {
    @JvmStatic
    fun b(reader: JsonReader, scale: Float): Float = FloatParser.INSTANCE.parse(reader, scale)
}
