/*
 * Fetches bidding for one id through the repository's rentalApiService when invoked.
 */
package app.coroutine

internal class RentalFetchLambda(private val group: RentalRepository, private val rentalId: Int) {

    suspend operator fun invoke() = group.rentalApiService.getBookingBidding(rentalId)
}
