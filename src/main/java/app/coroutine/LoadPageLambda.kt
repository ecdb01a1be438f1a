package app.coroutine

import app.paging.PageRequest

/**
 * Loads one page through the repository's API service using the key's page size and cursor.
 */
internal class LoadPageLambda(
    private val repository: RentalRepository,
    private val key: PageRequest
) {
  public suspend operator fun invoke(): Any? {
    return repository.rentalApiService.loadPage(key.pageSize, key.cursor)
  }
}
