/*
 * Holds the offer screen's state in two flows, uiState for the spinner and offerState for the
 * offers request, both starting as loading. Construction immediately runs the fetch through
 * launchSafe.
 */
package com.cyteto.offer

import app.factory.ActionDispatcher
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.offer.ui.LoadingState
import app.holder.SessionHolderA
import app.offer.ui.OfferApiResult
import app.offer.ui.OfferFetchLambda

@HiltViewModel
class OfferViewModel @Inject constructor(
    val repository: SessionHolderA,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * The fragment feeds the list's layout state into this dispatcher on every pause.
     */
    @JvmField val layoutStateSaver = ActionDispatcher(this, 10)
    val uiState = MutableStateFlow<LoadingState?>(LoadingState(true))

    // The offers request's states (OfferFragmentObserver renders them)
    val offerState = MutableStateFlow<OfferApiResult>(LoadingState(true))

    fun execute(block: suspend () -> Unit) = launchSafe(block)

    init {
        fetchData()
    }

    private fun fetchData() {
        execute {
            OfferFetchLambda(this@OfferViewModel, null)()
            // This runs only after the fetch returns, so the spinner stops only then. If the fetch
            // throws, this line is not reached.
            uiState.value = LoadingState(false)
        }
    }
}
