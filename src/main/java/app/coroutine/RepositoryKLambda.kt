package app.coroutine

/**
 * Fetches the rating through the repository's API service.
 */
internal class RepositoryKLambda(
    private val repository: RentalRepository
) {
  public suspend operator fun invoke(): Any? {
    return repository.rentalApiService.getRating()
  }
}
