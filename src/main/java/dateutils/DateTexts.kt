// Date text of the trip request review: "yyyy-MM-dd HH:mm:ss" text to a date, a date to text.
package dateutils

import datetime.DateParser
import datetime.DateTime

fun String.toDate(): DateTime = DateParser.parse(trim())

fun DateTime.formatDate(pattern: String): String = format(pattern)
