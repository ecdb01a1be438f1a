package app.intercity.checkout

/**
 * Represents an invalid QR code.
 */
data class InvalidQRError(val message: String) : QRPaymentResult
