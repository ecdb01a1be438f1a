package app.diffcallback

import com.cyteto.managepayment.ManagePaymentViewModel

internal class FetchSavedMethodsLambda(
    private val viewModel: ManagePaymentViewModel,
    private val repository: Int
) {
    suspend operator fun invoke() {
        viewModel.settings.api.getSavedMethods(repository).collect(
            ManagePaymentEventCollector(viewModel, 0)
        )
    }
}
