// The confirmed return-trip screen's contract: the booking (loading, loaded, error), the trip verification's answer,
// and the view model's actions (load the booking, verify the trip).
package app.misalix.confirmedtrip

import request.PageRequest

interface BookingDetailsResult

data class BookingLoadingState(val isLoading: Boolean) : BookingDetailsResult

interface TripVerifyResult

interface VerifyTripAction

data class TripDetailsFetchAction(val position: Int) : VerifyTripAction
