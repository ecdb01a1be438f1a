// The vehicle-details view model's calls: the partner's ratings, confirming the booking with the bid.
package vehicledetails

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.rental.RentalRatingsApiEntity
import com.cyteto.vehicle_details.RentalVehicleDetailsViewModel

class PartnerDetailsLambda(private val model: RentalVehicleDetailsViewModel, private val partnerId: Int, unused: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        model.savedState.getPartnerRatings(partnerId).collect { result ->
            when (result) {
                is BiddingFinished<*> -> model.vehicleState.value = LoadingState(result.isLoading)
                is SuccessResult<*> -> model.vehicleState.value = RatingsLoaded((result.data as RentalRatingsApiEntity).ratings)
                is ErrorResult<*> -> model.events.send(ShowMessageEvent(result.message))
            }
        }
    }
}

class VehicleDetailsLambda(private val model: RentalVehicleDetailsViewModel, private val bidId: Int, unused: Any?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        model.useCase.confirmBooking(bidId).collect { result ->
            when (result) {
                is BiddingFinished<*> -> model.vehicleState.value = LoadingState(result.isLoading)
                is SuccessResult<*> -> model.events.send(BookingConfirmedEvent)
                is ErrorResult<*> -> model.events.send(ShowMessageEvent(result.message))
            }
        }
    }
}
