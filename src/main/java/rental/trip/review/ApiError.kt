/*
 * Carries an error message text as a review event.
 */
package rental.trip.review

data class ApiError(
    val message: String,
) : ReviewEvent
