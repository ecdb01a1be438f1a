package com.cyteto.offer

import app.factory.ActionDispatcher
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.offer.ui.LoadingState
import offerdata.OfferRepository

@HiltViewModel
class OfferViewModel @Inject constructor(
    private val repository: OfferRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    val layoutStateSaver = ActionDispatcher(this, 10)
    val uiState = MutableStateFlow<LoadingState?>(LoadingState(true))

    init {
        fetchData()
    }

    private fun fetchData() {
        execute {
            repository.fetchOffers()
            uiState.value = LoadingState(false)
        }
    }
}
