/*
 * A ManagePaymentState that carries the saved and unused method lists together.
 */
package app.diffcallback

internal data class PaymentMethods(
    val savedPaymentMethods: List<*>,
    val unusedPaymentMethods: List<*>
) : ManagePaymentState
