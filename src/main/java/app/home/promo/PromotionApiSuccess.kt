/*
 * Wraps a fetched PromotionApiEntity as a BidStateCollector value.
 */
package app.home.promo

import com.cyteto.entity.common.PromotionApiEntity

data class PromotionApiSuccess(val data: PromotionApiEntity) : BidStateCollector
