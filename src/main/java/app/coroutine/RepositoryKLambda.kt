/*
 * Wraps one suspending approximate-price call as an invokable object that passes a CacheRequest's
 * trip fields to the repository's API service.
 */
package app.coroutine

import com.cyteto.apiresponse.rental.RentalApproximatePriceApiResponse
import retrofit2.Response
import rental.CacheRequest

/**
 * Fetches the approximate price range of the requested trip through the repository's API service.
 */
internal class RepositoryKLambda(
    private val repository: RentalRepository,
    private val request: CacheRequest
) {
  public suspend operator fun invoke(): Response<RentalApproximatePriceApiResponse> {
    // Arguments are positional: addresses for pick, via and drop, then each stop's latitude and
    // longitude, then the round-trip flag.
    return repository.rentalApiService.getApproximatePrice(
      request.vehicleId,
      request.pickLocationAddress,
      request.viaLocationAddress,
      request.dropLocationAddress,
      request.pickLocationLatitude,
      request.pickLocationLongitude,
      request.viaLocationLatitude,
      request.viaLocationLongitude,
      request.dropLocationLatitude,
      request.dropLocationLongitude,
      request.isRoundTrip
    )
  }
}
