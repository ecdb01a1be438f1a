/*
 * Wraps a promo API entity as a review-screen UI state.
 */
package rental.trip.review

import com.cyteto.entity.common.PromoApiEntity

data class ActivePromoCode(
    val data: PromoApiEntity,
) : ReviewUiState
