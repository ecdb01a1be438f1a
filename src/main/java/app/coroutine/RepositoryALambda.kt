package app.coroutine

/**
 * Fetches the booking with the given id through the repository's API service.
 */
internal class RepositoryALambda(
    private val repository: RentalRepository,
    private val id: Int
) {
  public suspend operator fun invoke(): Any? {
    return repository.rentalApiService.getBooking(id)
  }
}
