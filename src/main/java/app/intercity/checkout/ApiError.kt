package app.intercity.checkout

/**
 * Represents a general error from the API.
 */
data class ApiError(val message: String) : PaymentResult
