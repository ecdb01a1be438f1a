// The saved list position under the name OfferFragment and ActionDispatcher kind 10 use.
package app.offer.ui

typealias SavedRecyclerState = SaveRecyclerViewState
