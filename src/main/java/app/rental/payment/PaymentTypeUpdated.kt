/*
 * Success result of a payment type update, whose message is shown before navigating back.
 */
package app.rental.payment

data class PaymentTypeUpdated(val message: String) : ApiError
