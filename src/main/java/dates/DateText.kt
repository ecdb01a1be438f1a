// Date strings of the offer details sheet: parse the server's date, format it with a pattern.
package dates

import datetime.DateParser
import datetime.DateTime

fun parseDate(value: String): DateTime = DateParser.parse(value)

fun formatDate(dateTime: DateTime, pattern: String): String = dateTime.format(pattern)
