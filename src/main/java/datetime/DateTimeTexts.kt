// The trip details renderers' date helpers: server text to a date, a date to text.
package datetime

fun parseDateTime(value: String): DateTime = DateParser.parse(value)

fun formatDateTime(dateTime: DateTime, pattern: String): String = DateFormatter.format(dateTime, pattern)
