/*
 * Failure result of a trip verify call, holding its error message.
 */
package app.misalix.confirmedtrip

data class TripVerifyApiError(val message: String) : TripVerifyResult {
}
