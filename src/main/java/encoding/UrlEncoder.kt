// Encodes and decodes the JSON arguments carried in deep links.
package encoding

import android.net.Uri

object UrlEncoder {
    @JvmStatic
    fun encode(value: String?): String = Uri.encode(value)

    @JvmStatic
    fun decode(value: String?): String = Uri.decode(value)
}

fun String.encode(): String = UrlEncoder.encode(this)

fun decode(value: String?): String = UrlEncoder.decode(value)
