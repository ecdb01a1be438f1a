package app.coroutine

import com.cyteto.apiresponse.rental.RentalBookingDetailsApiResponse
import retrofit2.Response

/**
 * Fetches the booking with the given id through the repository's API service.
 */
internal class RepositoryALambda(
    private val repository: RentalRepository,
    private val id: Int
) {
  /**
   * Returns the raw Response, so callers must check the status themselves.
   */
  public suspend operator fun invoke(): Response<RentalBookingDetailsApiResponse> {
    return repository.rentalApiService.getBookingDetails(id)
  }
}
