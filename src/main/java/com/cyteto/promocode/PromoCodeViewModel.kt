package com.cyteto.promocode

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import promocode.PromoCodeAction
import promocode.PromoCodeUiEvent
import promocode.PromoCodeUiState
import promocodedata.PromoCodeAnalytics
import promocodedata.PromoCodePreferences
import promocodedata.PromoCodeRepository

@HiltViewModel
class PromoCodeViewModel @Inject constructor(
    val repository: PromoCodeRepository,
    val preferences: PromoCodePreferences,
    val analytics: PromoCodeAnalytics
) : BaseViewModel() {

    val eventHandler: (PromoCodeAction) -> Unit = { action ->
        launchRequest { repository.submit(action) }
    }
    val uiState = MutableStateFlow(PromoCodeUiState(false))
    val uiEvents = Channel<PromoCodeUiEvent>()

    init {
        loadInitialData()
    }

    fun loadInitialData() {
        launchRequest { repository.getPromoCodes() }
    }

}
