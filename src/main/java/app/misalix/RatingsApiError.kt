/*
 * Failure case of RatingsResult, carrying only a message.
 */
package app.misalix

data class RatingsApiError(val message: String) : RatingsResult
