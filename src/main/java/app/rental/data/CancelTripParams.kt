// Request that cancels a rental trip request, with the reason picked (or typed) in the cancel sheet.
package app.rental.data

data class CancelTripParams(
    val bookingId: Int,
    val reason: String,
    val selected: Boolean,
)
