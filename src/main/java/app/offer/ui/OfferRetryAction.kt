// The offer list's retry under the name OfferFragmentObserver uses.
package app.offer.ui

typealias OfferRetryAction = OfferRefreshAction
