/*
 * A ManagePaymentState holding one message string, compared by that message.
 */
package app.diffcallback

internal data class DeletePaymentMethodApiError(val message: String) : ManagePaymentState
