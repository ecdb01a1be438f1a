package app.coroutine

import com.cyteto.apiresponse.rental.RentalRatingsApiResponse
import retrofit2.Response

/**
 * Fetches the owner with the given id through the repository's API service.
 */
internal class RepositoryHLambda(
    private val repository: RentalRepository,
    private val id: Int
) {
  /**
   * Passes id unchanged to getPartnerRatings and leaves status checks to callers.
   */
  public suspend operator fun invoke(): Response<RentalRatingsApiResponse> {
    return repository.rentalApiService.getPartnerRatings(id)
  }
}
