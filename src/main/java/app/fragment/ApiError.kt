/*
 * Failure variant of BidListChanged; collectors show only its message, not the code.
 */
package app.fragment

data class ApiError(
    val message: String,
    val code: Int,
) : BidListChanged
