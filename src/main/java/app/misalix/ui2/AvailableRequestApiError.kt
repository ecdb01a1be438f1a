/*
 * Error outcome of the available-requests load, exposed as a ReturnHomeUiState holding its
 * message.
 */
package app.misalix.ui2

data class AvailableRequestApiError(val message: String) : ReturnHomeUiState
