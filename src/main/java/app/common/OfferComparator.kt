// Orders the home screen's promotions by their sequence (kind 10).
package app.common

import com.cyteto.entity.common.PromotionItemApiEntity

class OfferComparator(private val kind: Int) : Comparator<PromotionItemApiEntity> {
    override fun compare(a: PromotionItemApiEntity, b: PromotionItemApiEntity): Int = a.sequence.compareTo(b.sequence)
}
