// The return trip's vehicle details state (MisaLixVehicleDetailsViewModel): loading, the partner's ratings, an error message.
package vehicledetails

import com.cyteto.entity.rental.RentalRatingsItemApiEntity

data class VehicleDetailsState(
    val isLoading: Boolean,
    val ratings: List<RentalRatingsItemApiEntity> = emptyList(),
    val message: String? = null
)
