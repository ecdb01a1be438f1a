// Ties a page indicator to a ViewPager2 ([kind] tells which screen).
package indicator

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class DotsIndicatorHelper(val kind: Int) {
    fun attach(indicator: DotsIndicator, pager: ViewPager2) = indicator.setViewPager2(pager)
}
