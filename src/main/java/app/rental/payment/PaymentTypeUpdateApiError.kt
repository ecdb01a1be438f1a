/*
 * Failure result of a payment type update, carrying the message to show.
 */
package app.rental.payment

data class PaymentTypeUpdateApiError(val message: String) : ApiError
