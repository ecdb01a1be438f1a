// The insurance policy request's states (ViewStateCollector kind 10 sets them on InsurancePolicyViewModel.uiState).
package insurancestate

import sheet.InsurancePolicyUiState

sealed class InsurancePolicyState(loading: Boolean = false, error: String? = null, policy: String? = null) :
    InsurancePolicyUiState(loading, error, policy)

class InsurancePolicyLoading(val isLoading: Boolean) : InsurancePolicyState(loading = isLoading)

class InsurancePolicyLoaded(val policyHtml: String) : InsurancePolicyState(policy = policyHtml)

class InsurancePolicyError(val message: String) : InsurancePolicyState(error = message)
