/*
 * Supplier whose result depends on kind: for 0 it returns the fragment's arguments Bundle,
 * throwing IllegalStateException when that is null, and for any other kind it returns the fragment
 * itself.
 */
package rental.trip.review

import com.cyteto.trip_request_booking_review.RentalTripRequestReviewFragment

class FragmentArgumentsProvider(
    private val fragment: RentalTripRequestReviewFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 ->
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> {
                fragment
            }
        }
    }
}
