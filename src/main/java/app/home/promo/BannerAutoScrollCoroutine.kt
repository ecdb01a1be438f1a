package app.home.promo

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay

suspend fun bannerAutoScrollCoroutine(pager: ViewPager2) {
                delay(5000)
                while (true) {
                    pager.currentItem =
                        (pager.currentItem + 1) % (pager.adapter?.itemCount ?: 0)
                    delay(5000)
                }
            }
