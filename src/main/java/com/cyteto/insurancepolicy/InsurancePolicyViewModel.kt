package com.cyteto.insurancepolicy

import app.base.BaseViewModel
import data.InsurancePolicyRepository
import kotlinx.coroutines.flow.MutableStateFlow
import sheet.InsurancePolicyUiState

class InsurancePolicyViewModel(
    val repository: InsurancePolicyRepository
) : BaseViewModel() {

    val eventHandler: () -> Unit = {
        uiState.value = InsurancePolicyUiState(loading = true)
    }

    val uiState = MutableStateFlow(InsurancePolicyUiState(loading = true))

    init {
        launchSafe {
            val url = repository.getInsurancePolicyUrl()
            uiState.value = InsurancePolicyUiState(loading = false, insurancePolicyUrl = url)
        }
    }
}
