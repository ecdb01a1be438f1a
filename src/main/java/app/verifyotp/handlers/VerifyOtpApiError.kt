/*
 * Screen state for a failed OTP verification, holding a message and a numeric code.
 */
package app.verifyotp.handlers

data class VerifyOtpApiError(
    val message: String,
    val code: Int
) : VerifyOtpState
