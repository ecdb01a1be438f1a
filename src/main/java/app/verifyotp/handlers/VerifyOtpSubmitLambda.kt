/*
 * Verifies the entered OTP and phone number through the view model's OTP use case. Each emitted
 * result goes to VerifyOtpResultCollector under action code 1, and the call suspends until that
 * flow completes.
 */
package app.verifyotp.handlers

import app.auth.input.OtpParams
import com.cyteto.verifyotp.VerifyOtpViewModel

class VerifyOtpSubmitLambda(
    private val viewModel: VerifyOtpViewModel,
    private val request: OtpParams
) {
    suspend operator fun invoke() {
        viewModel.otpUseCase.execute(request)
            .collect(VerifyOtpResultCollector(viewModel, ACTION_SUBMIT))
    }

    private companion object {
        const val ACTION_SUBMIT = 1
    }
}
