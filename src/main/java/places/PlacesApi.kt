// Google Places Autocomplete web API (https://maps.googleapis.com/maps/api/place/autocomplete/json), used by the place pickers.
package places

import com.cyteto.apiresponse.rental.map.PlaceAutoCompleteApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesApi {

    @GET("maps/api/place/autocomplete/json")
    suspend fun search(
        @Query("input") input: String,
        @Query("language") language: String,
        @Query("components") components: String,
        @Query("key") key: String
    ): Response<PlaceAutoCompleteApiResponse>
}
