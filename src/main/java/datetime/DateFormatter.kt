// Formats and compares DateTimes for the screens (booking times, history dates).
package datetime

import java.time.ZonedDateTime

object DateFormatter {
    @JvmStatic
    fun format(dateTime: DateTime, pattern: String): String = dateTime.format(pattern)

    // Now, in the device's zone
    @JvmStatic
    fun create(): DateTime = DateTime(ZonedDateTime.now())

    @JvmStatic
    fun newInstance(): DateTime = create()

    @JvmStatic
    fun getInstance(): DateTime = create()

    @JvmStatic
    fun adjustTime(dateTime: DateTime, minutes: Long) {
        dateTime.plus(minutes = minutes)
    }

    // Whether the time written as "dd MMM yyyy HH:mm" is after the given one
    @JvmStatic
    fun isValid(earliest: DateTime, dateText: String): Boolean =
        DateParser.parse(dateText, "dd MMM yyyy HH:mm").zonedDateTime.isAfter(earliest.zonedDateTime)
}
