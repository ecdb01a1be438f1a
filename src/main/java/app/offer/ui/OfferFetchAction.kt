// Loads the current offers again (ActionDispatcher kind 10 runs OfferFetchLambda).
package app.offer.ui

object OfferFetchAction : SaveableState
