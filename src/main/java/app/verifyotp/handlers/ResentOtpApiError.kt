/*
 * Screen state that carries the message shown when resending the OTP fails.
 */
package app.verifyotp.handlers

data class ResentOtpApiError(
    val message: String,
) : VerifyOtpState
