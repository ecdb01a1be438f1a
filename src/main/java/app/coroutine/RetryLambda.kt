/*
 * Suspendable call that confirms a booking through the rental API, passing attempt.
 */
package app.coroutine

class RetryLambda(private val state: RentalRepository, private val attempt: Int) : suspend () -> Any? {
    override suspend fun invoke() = state.rentalApiService.confirmBooking(attempt)
}
