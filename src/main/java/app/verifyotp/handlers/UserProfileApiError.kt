/*
 * Screen state that carries the message shown when loading the profile fails.
 */
package app.verifyotp.handlers

data class UserProfileApiError(
    val message: String,
) : VerifyOtpState
