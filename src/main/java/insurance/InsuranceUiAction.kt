// The insurance policy screen's one action: load the policy (UiEventHandler kind 13).
package insurance

object InsuranceUiAction
