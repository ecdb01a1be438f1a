/*
 * A ManagePaymentState holding one message string, compared by that message.
 */
package app.diffcallback

internal data class SavedPaymentMethodApiError(val message: String) : ManagePaymentState
