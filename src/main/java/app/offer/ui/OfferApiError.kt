/*
 * An API failure result that carries the server message and a numeric code.
 */
package app.offer.ui

data class OfferApiError(val message: String, val code: Int) : OfferApiResult
