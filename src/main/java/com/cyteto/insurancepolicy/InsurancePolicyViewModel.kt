/*
 * Holds the insurance policy screen's state, which starts as loading, and launches the policy
 * action through uiActions when the view model is created.
 */
package com.cyteto.insurancepolicy

import app.base.BaseViewModel
import app.holder.SessionHolderB
import app.registration.UiEventHandler
import insurance.InsuranceUiAction
import kotlinx.coroutines.flow.MutableStateFlow
import sheet.InsurancePolicyUiState

class InsurancePolicyViewModel(
    val repository: SessionHolderB
) : BaseViewModel() {

    /**
     * The lambda reads uiState only when invoked, so declaring it above uiState is fine.
     */
    val eventHandler: () -> Unit = {
        uiState.value = InsurancePolicyUiState(loading = true)
    }

    val uiState = MutableStateFlow(InsurancePolicyUiState(loading = true))

    // Loads the policy (LoadInsurancePolicy); its states arrive through ViewStateCollector kind 10
    val uiActions = UiEventHandler(this, 13)

    fun execute(block: suspend () -> Unit) = launchSafe(block)

    /**
     * Runs after the property initializers above it, so uiActions already exists here.
     */
    init {
        launchSafe {
            uiActions(InsuranceUiAction)
        }
    }
}
