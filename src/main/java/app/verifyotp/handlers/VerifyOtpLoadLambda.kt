/*
 * Requests the user profile from the repository behind the view model's use case. Each emitted
 * result goes to VerifyOtpResultCollector under action code 0.
 */
package app.verifyotp.handlers

import com.cyteto.verifyotp.VerifyOtpViewModel

class VerifyOtpLoadLambda(private val viewModel: VerifyOtpViewModel) {
    suspend operator fun invoke() {
        viewModel.useCase.repository.getProfile()
            .collect(VerifyOtpResultCollector(viewModel, ACTION_LOAD))
    }

    private companion object {
        const val ACTION_LOAD = 0
    }
}
