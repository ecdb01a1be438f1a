// The offers request failed without a message of its own (OfferFragmentObserver shows a general error).
package app.offer.ui

object ErrorDialogState : OfferApiResult
