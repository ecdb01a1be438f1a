// Loads the rental insurance policy; ViewStateCollector kind 10 hands its states to the view model.
package insurance

import app.ui.state.ViewStateCollector
import com.cyteto.insurancepolicy.InsurancePolicyViewModel

class LoadInsurancePolicy(private val viewModel: InsurancePolicyViewModel, continuation: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.source.fetchSizeState().collect(ViewStateCollector(viewModel, 10))
    }
}
