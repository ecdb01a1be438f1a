// A state of the change-vehicle sheet's list: loading (triprequest.RentalTripRequestState), the vehicle types, an error.
package app.rental.request

import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity

interface AvailableServiceResult

typealias RentalVehicleInfo = RentalAvailableServiceListItemApiEntity

/** The vehicle types, the chosen one marked. */
data class IntProvider(val list: List<RentalAvailableServiceListItemApiEntity>) : AvailableServiceResult

/** Loads the vehicle types with [vehicleId] marked as chosen. */
data class FetchVehicleList(val vehicleId: Int)

typealias RentalVehicleRequested = FetchVehicleList
