// The promo code screen's states (PromoCodeViewModel.uiState) and one-off messages (uiEvents), rendered by PromoCodeEventCollector.
package promocode

import com.cyteto.entity.common.PromoApiEntity

sealed interface PromoCodeEvent

data class PromoListLoaded(val promos: List<PromoApiEntity>) : PromoCodeEvent

data class PromoFailed(val message: String) : PromoCodeEvent

object PromoEmpty : PromoCodeEvent

data class PromoVisibilityEvent(val isLoading: Boolean) : PromoCodeEvent

// The screen's first state: not loading
fun PromoCodeUiState(isLoading: Boolean): PromoCodeEvent = PromoVisibilityEvent(isLoading)

sealed interface BookingEvent

data class BookingLoadFailed(val message: String) : BookingEvent

object BookingLoadEmpty : BookingEvent

// A promo code was applied: the server's message
data class ShowRewardPointsState(val message: String) : BookingEvent

data class PromoApplyFailed(val message: String) : BookingEvent

typealias PromoCodeUiEvent = BookingEvent
