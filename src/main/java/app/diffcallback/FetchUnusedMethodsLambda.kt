/*
 * A suspending function object that asks the view model's repository API for unused methods and
 * collects that flow with ManagePaymentEventCollector of kind 1.
 */
package app.diffcallback

import com.cyteto.managepayment.ManagePaymentViewModel

internal class FetchUnusedMethodsLambda(
    private val viewModel: ManagePaymentViewModel,
    private val unused: Any? = null
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.repository.api.getUnusedMethods().collect(
            ManagePaymentEventCollector(viewModel, 1)
        )
    }
}
