/*
 * Turns the screen's two actions into use-case flows and holds what the screens observe. onEvent
 * starts a launchSafe coroutine for each action. A booking fetch collects
 * tripRepository.api.getTripDetails for the id, and a review submit collects session.execute with
 * the action's params.
 */
package com.cyteto.completed_trip_details

import app.base.BaseViewModel
import app.misalix.ui.BookingDetailsApiResult
import app.misalix.ui.FetchBookingDetailsApi
import app.misalix.ui.LoadingState
import app.misalix.ui.MisaLixStateCollector
import app.misalix.ui.PostBookingReviewSubmitApi
import app.misalix.ui.PostBookingReviewSubmitContract
import app.misalix.ui.ViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import returnusecase.ReturnTripActionUseCase
import returnusecase.ReturnTripDetailsUseCase

class MisaLixCompetedTripDetailsViewModel(
    @JvmField val tripRepository: ReturnTripDetailsUseCase,
    @JvmField val session: ReturnTripActionUseCase
) : BaseViewModel() {
    // The booking is loaded (kind 0 of the collector) and the review sent (kind 1), as ActionDispatcher case 16 does.
    val onEvent: (PostBookingReviewSubmitContract) -> Unit = { action ->
        when (action) {
            is FetchBookingDetailsApi -> launchSafe {
                tripRepository.api.getTripDetails(action.bookingId).collect(MisaLixStateCollector(this, 0))
            }
            is PostBookingReviewSubmitApi -> launchSafe {
                session.execute(action.params).collect(MisaLixStateCollector(this, 1))
            }
        }
    }

    /**
     * Starts as not loading, so a collector sees a non-loading state before any fetch is sent.
     */
    @JvmField
    val uiState = MutableStateFlow<BookingDetailsApiResult>(LoadingState(false))

    /**
     * The channel has default capacity, so a send waits until a receiver takes the item, and each
     * item reaches only one receiver.
     */
    @JvmField
    val events = Channel<ViewState>()
}
