/*
 * Trip history UI state that holds only a message text.
 */
package app.hilt.fragments

data class ApiError(val message: String) : TripHistoryUiState
