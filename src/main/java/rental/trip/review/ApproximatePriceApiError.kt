/*
 * Review state holding an error message, which the state collector shows with a retry action.
 */
package rental.trip.review

data class ApproximatePriceApiError(val message: String) : ReviewUiState
