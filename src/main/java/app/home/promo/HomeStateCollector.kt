/*
 * Applies values passed to b to the home fragment's promotion list, with kind fixed at
 * construction choosing how each value is read. Kind 0 expects a BidStateCollector and shows,
 * fills or hides the list. Other kinds expect a nullable ShowRewardPointsState and copy its scroll
 * state onto the list. Each access uses binding!!, so a value arriving while binding is null
 * throws NullPointerException.
 */
package app.home.promo

import android.view.View
import app.common.OfferComparator
import databinding.FragmentHomeBinding
import com.cyteto.home.HomeFragment

// kind 0 shows or hides the promotion list; other kinds scroll it to the emitted position.
class HomeStateCollector(private val fragment: HomeFragment, private val kind: Int) :
    U8.g_2<Any?> {
    override suspend fun b(value: Any?) {
        when (kind) {
            0 -> {
                val bidState = value as BidStateCollector
                // Only these two subtypes are handled; any other state leaves the list as it is.
                if (bidState is PromotionApiSuccess) {
                    (this.fragment.binding!!
                        as FragmentHomeBinding).promotionList.visibility = View.VISIBLE
                    (this.fragment.binding!!
                        as FragmentHomeBinding).promotionList.animate().alpha(1.0f).setDuration(2000)
                    // sortedWith builds a new sorted list, so data.offers keeps its order.
                    this.fragment.promotionAdapter
                        .submitList(bidState.data.offers.sortedWith(OfferComparator(10)))
                } else if (bidState is ExpiredSessionEvent) {
                    (this.fragment.binding!!
                        as FragmentHomeBinding).promotionList.visibility = View.GONE
                }
            }
            else -> {
                // A null value is skipped, while a non-null value of another type throws
                // ClassCastException.
                val showRewardPointsState = value as ShowRewardPointsState?
                if (showRewardPointsState != null) {
                    val layoutManager = (this.fragment.binding!!
                        as FragmentHomeBinding).promotionList.layoutManager
                    // Saving the emitted layout manager's state and restoring it here copies its
                    // scroll position. If the list has no layout manager, the call is skipped.
                    layoutManager?.onRestoreInstanceState(showRewardPointsState.layoutManager.onSaveInstanceState())
                }
            }
        }
    }
}
