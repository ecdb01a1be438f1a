// A parsed date written in [pattern], as the return-trip list imports it.
package dateformat

import datetime.DateTime

fun DateTime.toDateString(pattern: String): String = format(pattern)
