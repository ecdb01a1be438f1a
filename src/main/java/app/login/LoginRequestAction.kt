package app.login

import app.auth.input.PhoneParams
import app.ui.state.ViewStateCollector
import com.cyteto.login.LoginViewModel

class LoginRequestAction(
    private val viewModel: LoginViewModel,
    private val params: PhoneParams
) {
    /**
     * Suspends until the validator flow completes, and each result reaches ViewStateCollector in
     * emission order.
     */
    suspend operator fun invoke() {
        // The second argument selects which result handler the collector runs.
        viewModel.inputValidator.execute(params)
            .collect(ViewStateCollector(viewModel, 15))
    }
}
