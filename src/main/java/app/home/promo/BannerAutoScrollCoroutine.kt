/*
 * Every five seconds after an initial five-second wait, advances the pager one page, wrapping to
 * the first page after the last.
 */
package app.home.promo

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay

suspend fun bannerAutoScrollCoroutine(pager: ViewPager2) {
                delay(5000)
                while (true) {
                    val count = pager.adapter?.itemCount ?: 0
                    // With 4 pages and current page 3, (3 + 1) % 4 gives 0; an empty or missing
                    // adapter skips the step.
                    if (count > 0) pager.currentItem = (pager.currentItem + 1) % count
                    delay(5000)
                }
            }
