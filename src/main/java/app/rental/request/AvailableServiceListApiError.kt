/*
 * The failure result, holding the error message from the API.
 */
package app.rental.request

data class AvailableServiceListApiError(val message: String) : AvailableServiceResult
