// The home screen's promotions: their states (HomeViewModel.promotionState, rendered by HomeStateCollector kind 0),
// the saved list position, and the adapters' tap handler.
package app.home.promo

import com.cyteto.entity.common.PromotionItemApiEntity
import com.cyteto.entity.rental.intent.HomeSliderEntity

interface BidStateCollector

// No promotions: the list is hidden
object ExpiredSessionEvent : BidStateCollector

typealias ShowRewardPointsState = SaveRecyclerViewState

// HomeActionHandler: a promotion hands on its landing screen, a slider item its type
typealias PromoCallback = (Any?) -> Unit

fun PromoCallback.onPromotionClick(item: PromotionItemApiEntity) = invoke(item.landing)

fun PromoCallback.onSliderItemClick(item: HomeSliderEntity) = invoke(item.type)
