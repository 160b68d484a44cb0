// Obfuscated names of Lottie's JSON reader and the exception its parsers throw
// (app/signature/SignatureHasher.kt).
package y2

typealias b_2 = java.io.IOException
typealias c_2 = com.airbnb.lottie.parser.moshi.JsonReader
