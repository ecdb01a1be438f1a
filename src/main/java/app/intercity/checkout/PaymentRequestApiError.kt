package app.intercity.checkout

/**
 * Represents an error from the API during the payment request process.
 */
data class PaymentRequestApiError(val message: String) : PaymentRequestResult
