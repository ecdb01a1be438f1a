/*
 * Carries an error message as one failed TripHistoryResult outcome.
 */
package triphistory.rental

data class ApiError(val message: String) : TripHistoryResult
