// The server's date strings read as a DateTime and written with a pattern, as the common screens' lists call it.
package datetime

fun String.toDateTime(): DateTime = DateParser.parse(this)

fun String.toDate(): DateTime = toDateTime()

fun DateTime.toFormattedString(pattern: String): String = format(pattern)
