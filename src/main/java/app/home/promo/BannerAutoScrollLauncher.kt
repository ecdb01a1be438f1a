/*
 * Runs the same five-second banner rotation as the plain coroutine, but under repeatOnLifecycle,
 * so it only ticks while the fragment is resumed.
 */
package app.home.promo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.cyteto.home.HomeFragment
import kotlinx.coroutines.delay

suspend fun bannerAutoScrollLauncher(homeFragment: HomeFragment, pager: ViewPager2) {
                // Leaving RESUMED cancels the loop, and returning to RESUMED restarts it,
                // including the initial five-second wait.
                homeFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    delay(5000)
                    while (true) {
                        val count = pager.adapter?.itemCount ?: 0
                        if (count > 0) pager.currentItem =
                            (pager.currentItem + 1) % count
                        delay(5000)
                    }
                }
            }
