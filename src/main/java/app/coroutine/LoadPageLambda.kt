package app.coroutine

import app.request.RatingsRequest
import com.cyteto.apiresponse.rental.RentalAllRatingsApiResponse
import retrofit2.Response

/**
 * Loads one page of a partner's ratings through the repository's API service using the key's page and partner id.
 */
internal class LoadPageLambda(
    private val repository: RentalRepository,
    private val key: RatingsRequest
) {
  /**
   * Retrofit's Response is returned unchecked, so HTTP errors aren't thrown and callers must test
   * isSuccessful.
   */
  public suspend operator fun invoke(): Response<RentalAllRatingsApiResponse> {
    return repository.rentalApiService.getAllRatings(key.page, key.partnerId)
  }
}
