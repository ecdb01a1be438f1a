// The point history's dates: the server's date string read, then written with a pattern.
package app.util

import datetime.DateParser
import datetime.DateTime

fun String.parseAs(): DateTime = DateParser.parse(this)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun DateTime.format(pattern: String): String = zonedDateTime.format(java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.ENGLISH))
