/*
 * Holds the flows the review fragment collects and passes suspend work to launchSafe.
 */
package com.cyteto.trip_review

import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import app.registration.UiEventHandler
import rentalusecase.WelneLiaRepository

class RentalWelneLiaViewModel(
    val repository: WelneLiaRepository
) : BaseViewModel() {


    val uiEventHandler = UiEventHandler(this, 19)
    /**
     * With no collectors, emitted events are dropped.
     */
    val events = MutableSharedFlow<ReviewEvent>()

    // the rating call's outcome (app.ui.state.ViewStateCollector kind 12)
    val uiState = MutableSharedFlow<Any?>()

    val onAction = uiEventHandler

    fun execute(block: suspend () -> Unit) = launchSafe(block)
}
