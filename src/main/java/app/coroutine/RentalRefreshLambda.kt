/*
 * Asks the repository's rentalApiService for ongoing services on every invoke.
 */
package app.coroutine

internal class RentalRefreshLambda(private val group: RentalRepository) {

    suspend operator fun invoke() = group.rentalApiService.getOngoingServices()
}
