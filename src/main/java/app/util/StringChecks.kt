package app.util

// True for an empty or blank form value, which the requests leave out.
fun String?.isEmptyString(): Boolean = isNullOrBlank()
