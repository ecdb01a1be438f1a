/*
 * Holds the promo code screen's state and one-off events. uiState starts as
 * PromoCodeUiState(false), and uiEvents is an unbuffered channel that the fragment drains. Loading
 * starts in init through launchSafe with a LoadPromoCodesSuspendLambda, and each action passed to
 * eventHandler is forwarded to ActionDispatcher kind 29.
 */
package com.cyteto.promocode

import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import promocode.PromoCodeAction
import promocode.PromoCodeUiEvent
import promocode.PromoCodeUiState
import app.factory.ActionDispatcher
import app.holder.SessionHolderA
import app.holder.SessionHolderB
import app.holder.SessionHolderC
import promocode.LoadPromoCodesSuspendLambda

@HiltViewModel
class PromoCodeViewModel @Inject constructor(
    val repository: SessionHolderA,
    val preferences: SessionHolderC,
    val analytics: SessionHolderB
) : BaseViewModel() {

    val eventHandler: (PromoCodeAction) -> Unit = { action ->
        ActionDispatcher(this, 29)(action)
    }
    val uiState = MutableStateFlow(PromoCodeUiState(false))
    val uiEvents = Channel<PromoCodeUiEvent>()

    /**
     * init comes after eventHandler, uiState and uiEvents, so they are already set when the first
     * load runs.
     */
    init {
        loadInitialData()
    }

    fun loadInitialData() {
        launchSafe(LoadPromoCodesSuspendLambda(this))
    }

    /**
     * A refresh goes through the same launchSafe path as the first load.
     */
    fun loadPromoCodes() = loadInitialData()

    // The common repository: all promo codes, applying a code, activating a code
    val loadPromoCodesUseCase get() = repository
    val applyPromoCodeUseCase get() = preferences
    val loadPromoListUseCase get() = analytics

}
