// The bidder's vehicle-details screen: its view model's actions, states and events.
package vehicledetails

import com.cyteto.entity.rental.RentalRatingsItemApiEntity

/** What the vehicle-details screen asks of its view model (app.factory.ActionDispatcher kind 15). */
interface VehicleAction

/** Load the bidder's (partner's) ratings. */
data class PartnerDetailsAction(val partnerId: Int) : VehicleAction

/** Confirm the booking with this bid ([partnerId] holds the bid's id). */
data class VehicleDetailsAction(val partnerId: Int) : VehicleAction

interface RentalVehicleDetailsState
data class RatingsLoaded(val ratings: List<RentalRatingsItemApiEntity>) : RentalVehicleDetailsState
data class LoadingState(val isLoading: Boolean) : RentalVehicleDetailsState

interface RentalVehicleDetailsEvent
object HideContentEvent : RentalVehicleDetailsEvent
data class ShowMessageEvent(val message: String) : RentalVehicleDetailsEvent
object BookingConfirmedEvent : RentalVehicleDetailsEvent
