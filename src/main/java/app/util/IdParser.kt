// A booking id from a notification's target text.
package app.util

object IdParser {
    @JvmStatic
    fun parseId(text: String): Int? = text.trim().toIntOrNull()
}
