// The confirmed return-trip view model (booking details, trip verification); its file was missing, written from its
// helpers: app.misalix.confirmedtrip.TripDetailsFetchState / TripVerifyState / ConfirmedTripStateCollector and
// ActionDispatcher cases 19-20.
package com.cyteto.confirmed_trip_details

import app.base.BaseViewModel
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import app.misalix.confirmedtrip.BookingDetailsApiError
import app.misalix.confirmedtrip.BookingDetailsApiSuccess
import app.misalix.confirmedtrip.BookingDetailsResult
import app.misalix.confirmedtrip.BookingLoadingState
import app.misalix.confirmedtrip.PostTripVerifyApiRequest
import app.misalix.confirmedtrip.TripDetailsFetchAction
import app.misalix.confirmedtrip.TripDetailsFetchState
import app.misalix.confirmedtrip.TripVerifyApiError
import app.misalix.confirmedtrip.TripVerifyApiSuccess
import app.misalix.confirmedtrip.TripVerifyResult
import app.misalix.confirmedtrip.TripVerifyState
import app.misalix.confirmedtrip.VerifyTripAction
import com.cyteto.entity.rental_return.MisaLixBookingDetailsApiEntity
import com.cyteto.entity.rental_return.MisaLixTripVerifyApiEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import returnusecase.ReturnTripDetailsUseCase

class MisaLixConfirmedTripDetailsViewModel(
    val bookingDetailsUseCase: ReturnTripDetailsUseCase,
    val tripVerifyUseCase: ReturnTripDetailsUseCase
) : BaseViewModel() {

    val uiState = MutableStateFlow<BookingDetailsResult>(BookingLoadingState(false))
    val verifyEvents = MutableSharedFlow<TripVerifyResult>()

    val actionHandler: (VerifyTripAction) -> Unit = { action ->
        when (action) {
            is TripDetailsFetchAction -> launchSafe(TripDetailsFetchState(this, action.position))
            is PostTripVerifyApiRequest -> launchSafe(TripVerifyState(this, action.param))
        }
    }

    // The booking's answer (kind 0) or the verification's (kind 1), as the screen's collector shows them.
    suspend fun onResult(kind: Int, value: Any?) {
        when (kind) {
            0 -> uiState.value = when (value) {
                is BiddingFinished<*> -> BookingLoadingState(value.isLoading)
                is SuccessResult<*> -> BookingDetailsApiSuccess(value.data as MisaLixBookingDetailsApiEntity)
                else -> BookingDetailsApiError((value as ErrorResult<*>).message)
            }
            else -> when (value) {
                is SuccessResult<*> -> verifyEvents.emit(TripVerifyApiSuccess(value.data as MisaLixTripVerifyApiEntity))
                is ErrorResult<*> -> verifyEvents.emit(TripVerifyApiError(value.message))
            }
        }
    }
}
