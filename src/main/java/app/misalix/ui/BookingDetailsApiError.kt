/*
 * Error case of BookingDetailsApiResult, holding only the message string.
 */
package app.misalix.ui

data class BookingDetailsApiError(val message: String) : BookingDetailsApiResult
