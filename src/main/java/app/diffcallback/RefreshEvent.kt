// The manage-payment screen's event: load the saved payment methods again.
package app.diffcallback

object RefreshEvent : ManagePaymentEvent
