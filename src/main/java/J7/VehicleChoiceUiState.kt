// The vehicle-choice screen's state: loading, the vehicle types, a message (shutdown notice or error).
package J7

import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity

data class VehicleChoiceUiState(
    val isLoading: Boolean,
    val vehicles: List<RentalAvailableServiceListItemApiEntity> = emptyList(),
    val message: String? = null
)
