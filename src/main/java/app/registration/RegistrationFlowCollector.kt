// The registration screen's server results, by kind: 1 the registration (a success loads the new user's profile),
// 0 the profile (a success is the end of registration).
package app.registration

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.registration.RegistrationViewModel
import kotlinx.coroutines.flow.FlowCollector

class RegistrationFlowCollector(private val viewModel: RegistrationViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is BiddingFinished<*> -> viewModel.uiState.value = LoadingChanged(value.isLoading)
            is ErrorResult<*> -> viewModel.uiState.value =
                if (kind == 1) RegistrationApiError(value.message) else ProfileApiError(value.message)
            is SuccessResult<*> ->
                if (kind == 1) viewModel.submitCallback(GetCurrentUserEvent) else viewModel.uiEvents.send(RegistrationSuccess)
        }
    }
}
