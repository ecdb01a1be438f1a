// Date text of the reviews: "yyyy-MM-dd HH:mm:ss" (with or without an offset) to a date, a date to text.
package app.date

import datetime.DateParser
import datetime.DateTime

fun String.parseDateWithOffset(): DateTime = DateParser.parse(this, null, 6)

fun DateTime.format(pattern: String, unused: Int = 0): String = format(pattern)
