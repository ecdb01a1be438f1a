/*
 * Carries an error message as one possible rental UI state.
 */
package app.quaverex

data class ApiError(
    val message: String,
) : RentalUiState
