// The review screen waits for a server answer (or stops waiting).
package rental.trip.review

data class LoadingState(val isLoading: Boolean) : ReviewUiState
