// A date written with a pattern, as the return-trip bid screen names it.
package datetime

fun DateTime.prettyFormat(pattern: String): String = format(pattern)
