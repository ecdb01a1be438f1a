// The insurance policy sheet's retry: loads the policy again.
package insurancestate

import com.cyteto.insurancepolicy.InsurancePolicyBottomSheet
import insurance.InsuranceUiAction

class InsurancePolicyAction(private val sheet: InsurancePolicyBottomSheet, private val kind: Int) : () -> Unit {
    override fun invoke() {
        sheet.viewModel.uiActions(InsuranceUiAction)
    }
}
