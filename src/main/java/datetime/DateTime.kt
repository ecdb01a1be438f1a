// A date and time in the device's zone, as the date helpers parse, shift and format it.
package datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTime(var zonedDateTime: ZonedDateTime = ZonedDateTime.now()) {
    var dateTime: ZonedDateTime
        get() = zonedDateTime
        set(value) {
            zonedDateTime = value
        }

    fun format(pattern: String): String = zonedDateTime.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))

    fun toDateString(pattern: String): String = format(pattern)

    fun toMillis(): Long = zonedDateTime.toInstant().toEpochMilli()

    fun plus(days: Long = 0, hours: Long = 0, minutes: Long = 0): DateTime {
        zonedDateTime = zonedDateTime.plusDays(days).plusHours(hours).plusMinutes(minutes)
        return this
    }
}
