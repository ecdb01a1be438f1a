package app.coroutine

import com.cyteto.apiresponse.rental.RentalPaymentMethodApiResponse
import retrofit2.Response

/**
 * Fetches the payment methods (with their offers) through the repository's API service.
 */
internal class RepositoryNLambda(
    private val repository: RentalRepository
) {
  /**
   * Takes no arguments, and the raw Response leaves status checks to the caller.
   */
  public suspend operator fun invoke(): Response<RentalPaymentMethodApiResponse> {
    return repository.rentalApiService.getPaymentMethods()
  }
}
