/*
 * Requests a new OTP for the given phone number from the view model's OTP repository. Each emitted
 * result goes to VerifyOtpResultCollector under action code 2, and the call suspends until that
 * flow completes.
 */
package app.verifyotp.handlers

import app.auth.input.PhoneParams
import com.cyteto.verifyotp.VerifyOtpViewModel

class VerifyOtpResendLambda(
    private val viewModel: VerifyOtpViewModel,
    private val request: PhoneParams
) {
    suspend operator fun invoke() {
        viewModel.otpRepository.execute(request).collect(VerifyOtpResultCollector(viewModel, ACTION_RESEND))
    }

    private companion object {
        const val ACTION_RESEND = 2
    }
}
