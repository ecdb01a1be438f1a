// The partner profile's view model action and its ratings call's outcome.
package app.partnerprofile.ratings

/** Load a partner's profile and ratings (app.factory.ActionDispatcher kind 14). */
open class RatingsAction(val partnerId: Int)

interface PartnerRatingsResult
