// What the insurance policy sheet shows: loading, an error, or the policy (its text, loaded into the web view).
package sheet

open class InsurancePolicyUiState(
    val loading: Boolean = false,
    val error: String? = null,
    val insurancePolicyUrl: String? = null,
)
