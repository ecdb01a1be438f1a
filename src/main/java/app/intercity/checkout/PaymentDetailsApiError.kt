package app.intercity.checkout

/**
 * Represents an error from the payment details API.
 */
data class PaymentDetailsApiError(val message: String) : QRPaymentResult
