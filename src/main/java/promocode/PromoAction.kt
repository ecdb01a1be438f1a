// What the promo code screen asks its view model for (ActionDispatcher's last kind runs each).
package promocode

sealed interface PromoAction

// Apply a code the user entered
data class ApplyPromoCodeAction(val promoCode: String) : PromoAction

// Activate one of the user's promo codes
data class LoadPromoAction(val promoId: Int) : PromoAction

object PromoCodeResetAction : PromoAction

typealias PromoCodeAction = PromoAction

typealias BidStatusChanged = LoadPromoAction

typealias ApplyPromoCodeEvent = ApplyPromoCodeAction
