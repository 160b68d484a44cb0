/*
 * Produces colon-joined Base64 SHA-1 hashes, one per signing certificate of the receiver Context's
 * package, and implements f0_2 and l0_2 by delegation; primary and secondary are separate
 * instances. Name-lookup or algorithm failures give an empty string.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import s6.k9_2
import x2.f0_2
import x2.o_2
import java.io.IOException
import com.airbnb.lottie.parser.moshi.JsonReader
import y6.l0_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SignatureHasher : f0_2, l0_2 {

    companion object {
        @JvmField
        val primary: SignatureHasher = SignatureHasher()

        @JvmField
        val secondary: SignatureHasher = SignatureHasher()

        @JvmStatic
        fun Context.getAppSignatureHash(): String {
            try {
                val packageName = packageName
                val packageManager = packageManager

                val builder = StringBuilder()
                val sha1 = MessageDigest.getInstance("SHA1")

                val signatures: Array<out Signature?> =
                    packageManager!!.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

                for (signature in signatures) {
                    // digest() below resets the MessageDigest, so each signature is hashed on its
                    // own rather than chained onto earlier ones.
                    sha1.update(signature!!.toByteArray())
                    // DEFAULT encoding ends each hash with a newline, so two signatures yield h1,
                    // newline, colon, h2, newline once the last colon is cut.
                    builder.append(Base64.encodeToString(sha1.digest(), Base64.DEFAULT))
                    builder.append(":")
                }

                // Drop the trailing separator
                if (builder.isNotEmpty()) {
                    builder.setLength(builder.length - 1)
                }
                return builder.toString()

            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }
    }

    override fun zza(): Any {
        return k9_2.r.q.zza().zza().toInt()
    }

    @Throws(IOException::class)
    override fun a(link: JsonReader, value: Float): Any? {
        return o_2.b(link, value)
    }
}
