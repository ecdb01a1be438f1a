/*
 * A suspending function object that asks the view model's settings API for saved methods with the
 * stored Int and collects that flow with ManagePaymentEventCollector of kind 0.
 */
package app.diffcallback

import com.cyteto.managepayment.ManagePaymentViewModel

internal class FetchSavedMethodsLambda(
    private val viewModel: ManagePaymentViewModel,
    private val repository: Int,
    private val unused: Any? = null
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.settings.api.getSavedMethods(repository).collect(
            ManagePaymentEventCollector(viewModel, 0)
        )
    }
}
