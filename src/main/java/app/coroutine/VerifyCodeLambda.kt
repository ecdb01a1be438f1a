/*
 * Suspendable call that checks an OTP by passing the phone number, the code and two fixed strings
 * to AuthService.verifyOtp on the repository's api.
 */
package app.coroutine

import api.AuthService
import app.auth.input.OtpParams
import core.AuthRepository

class VerifyCodeLambda(private val state: AuthRepository, private val verification: OtpParams) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return (state.api as AuthService).verifyOtp(
            verification.phoneNumber,
            verification.otpCode,
            "YOUR_API_KEY",
            "+880"
        )
    }
}
