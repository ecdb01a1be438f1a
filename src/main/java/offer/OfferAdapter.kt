// The offer list's adapter under the name OfferFragment uses.
package offer

typealias OfferAdapter = app.offer.ui.OfferListAdapter
