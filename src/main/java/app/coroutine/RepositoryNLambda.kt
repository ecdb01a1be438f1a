package app.coroutine

/**
 * Fetches the invoices through the repository's API service.
 */
internal class RepositoryNLambda(
    private val repository: RentalRepository
) {
  public suspend operator fun invoke(): Any? {
    return repository.rentalApiService.getInvoices()
  }
}
