// Reads the server's and the pickers' date strings into a DateTime (in the device's zone).
package datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

object DateParser {
    private val patterns = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    // The pattern (null: the server's formats) and the mask R8 left for default arguments (ignored)
    @JvmStatic
    fun parse(value: String, pattern: String? = null, defaults: Int = 0): DateTime {
        if (pattern != null) return DateTime(parseLocal(value, pattern).atZone(ZoneId.systemDefault()))
        try {
            return DateTime(OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()))
        } catch (e: DateTimeParseException) {
        }
        for (candidate in patterns) {
            try {
                return DateTime(parseLocal(value, candidate).atZone(ZoneId.systemDefault()))
            } catch (e: DateTimeParseException) {
            }
        }
        throw IllegalArgumentException("Unparseable date: $value")
    }

    private fun parseLocal(value: String, pattern: String): LocalDateTime {
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH)
        return if (pattern.contains('H') || pattern.contains('h')) LocalDateTime.parse(value.trim(), formatter)
        else LocalDate.parse(value.trim(), formatter).atStartOfDay()
    }
}
