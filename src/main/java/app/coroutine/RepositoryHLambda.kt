package app.coroutine

/**
 * Fetches the owner with the given id through the repository's API service.
 */
internal class RepositoryHLambda(
    private val repository: RentalRepository,
    private val id: Int
) {
  public suspend operator fun invoke(): Any? {
    return repository.rentalApiService.getOwner(id)
  }
}
