package triphistory.rental

import U8.a
import U8.q_2
import U8.y_2
import app.factory.ActionLambda

/**
 * Collects [tripFlow] and hands every value to the fragment's collector.
 */
internal suspend fun collectRentalTrips(
    tripFlow: q_2<*>,
    fragment: RentalTripHistoryFragment,
) {
    // Kind 5 routes each value to the fragment; the cast throws if tripFlow isn't y_2.
    val collector = ActionLambda(fragment, 5)
    (tripFlow as y_2).a(collector)
}
