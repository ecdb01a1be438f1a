package app.coroutine

import com.cyteto.apiresponse.rental.RentalAvailableServicesApiResponse
import retrofit2.Response

/**
 * Fetches the available rental services (vehicle types) through the repository's API service.
 */
internal class RepositoryStartLambda(
    private val repository: RentalRepository
) {
  /**
   * The Response is passed back unchecked, so callers handle non-2xx statuses.
   */
  public suspend operator fun invoke(): Response<RentalAvailableServicesApiResponse> {
    return repository.rentalApiService.getAvailableServices()
  }
}
