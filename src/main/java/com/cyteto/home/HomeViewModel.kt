/*
 * Holds the home screen's state flows and starts loading promotions when it is created.
 * HomeFragment collects uiState, promotionState and the saved scroll state.
 */
package com.cyteto.home

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import home.HomeUiState
import home.ScrollStateHandler
import kotlinx.coroutines.flow.MutableStateFlow
import app.holder.SessionHolderC
import app.home.promo.ExpiredSessionEvent
import app.home.promo.loadPromotionsCoroutine

class HomeViewModel(
    val repository: SessionHolderC,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Shares savedStateHandle with the fragment's scroll restore.
     */
    val scrollEvents = ScrollStateHandler(savedStateHandle)

    val uiState = MutableStateFlow<HomeUiState>(HomeUiState.Idle)

    // The promotions (ViewStateCollector kind 6 sets them; HomeStateCollector shows them)
    val promotionState = MutableStateFlow<Any?>(ExpiredSessionEvent)

    init {
        // Runs from init, so promotions load once per view model rather than on every rebuild of
        // the fragment's view.
        launchSafe {
            loadPromotionsCoroutine(this@HomeViewModel)
        }
    }
}
