// State of the rental trip-request review screen (the view model's uiState).
package rental.trip.review

interface ReviewUiState
