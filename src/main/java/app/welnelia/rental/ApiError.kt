/*
 * Carries the text shown to the user when a review fails.
 */
package app.welnelia.rental

data class ApiError(val message: String): ReviewResult
