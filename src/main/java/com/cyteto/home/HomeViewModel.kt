package com.cyteto.home

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import home.HomeUiState
import home.ScrollStateHandler
import kotlinx.coroutines.flow.MutableStateFlow
import app.holder.SessionHolderC

class HomeViewModel(
    private val repository: SessionHolderC,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val scrollEvents = ScrollStateHandler()

    val uiState = MutableStateFlow<HomeUiState>(HomeUiState.Idle)

    init {
        launchSafe {
            uiState.value = HomeUiState.Success(repository.getPromotions())
        }
    }
}
