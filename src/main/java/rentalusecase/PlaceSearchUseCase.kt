// Google place suggestions for the rental and return-trip place pickers.
package rentalusecase

import app.params.Params
import kotlinx.coroutines.flow.Flow
import placesdata.PlacesRepository

class PlaceSearchUseCase(val repository: PlacesRepository) {

    fun autocomplete(params: Params): Flow<Any?> = repository.autocomplete(params)
}
