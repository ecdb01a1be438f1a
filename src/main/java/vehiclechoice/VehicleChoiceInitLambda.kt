// Loads the available vehicle types into the vehicle-choice state and keeps the booking settings they come with
// (how many days ahead a trip may be booked, whether digital payment is on) for the trip request form.
package vehiclechoice

import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.entity.rental.RentalAvailableServicesApiEntity
import com.cyteto.vehicle_choice.RentalVehicleChoiceViewModel

class VehicleChoiceInitLambda(private val model: RentalVehicleChoiceViewModel, unused: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        model.repository.getAvailableServices().collect { result ->
            when (result) {
                is BiddingFinished<*> -> model.state.value = model.state.value.copy(isLoading = result.isLoading)
                is SuccessResult<*> -> {
                    val data = result.data as RentalAvailableServicesApiEntity
                    model.settings.putInt(data.shutdown_data.booking_time_upto.day, "bookingTimeEventDay")
                    model.settings.putBoolean("digitalPaymentStatus", data.digital_payment_status)
                    val notice = data.shutdown_data.current_time_event.message
                    model.state.value = model.state.value.copy(message = notice.ifEmpty { null })
                    model.onVehiclesChanged(data.services)
                }
                is ErrorResult<*> -> model.state.value = model.state.value.copy(message = result.message)
            }
        }
    }
}
