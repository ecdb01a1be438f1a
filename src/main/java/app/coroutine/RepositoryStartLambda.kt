package app.coroutine

/**
 * Fetches the configuration through the repository's API service.
 */
internal class RepositoryStartLambda(
    private val repository: RentalRepository
) {
  public suspend operator fun invoke(): Any? {
    return repository.rentalApiService.getConfig()
  }
}
