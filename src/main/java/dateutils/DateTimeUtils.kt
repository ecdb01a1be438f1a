// Reads a date string (the server's formats, or a pattern) as a time in the device's zone.
package dateutils

import datetime.DateParser
import datetime.DateZone
import java.time.ZonedDateTime

object DateTimeUtils {
    fun parseZonedDateTime(value: String, pattern: String?, zone: DateZone): ZonedDateTime =
        DateParser.parse(value, pattern).zonedDateTime
}
