/*
 * Wraps an approximate rental price entity as a review UI state.
 */
package rental.trip.review

import com.cyteto.entity.rental.RentalApproximatePriceApiEntity

data class ApproximatePrice(
    val data: RentalApproximatePriceApiEntity,
) : ReviewUiState
