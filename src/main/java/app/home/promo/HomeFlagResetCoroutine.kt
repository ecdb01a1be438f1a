package app.home.promo

import com.cyteto.home.HomeFragment
import kotlinx.coroutines.delay

suspend fun homeFlagResetCoroutine(homeFragment: HomeFragment) {
                // If the calling scope is cancelled during this wait, the reset never runs and
                // popUpShown keeps its value.
                delay(2000)
                homeFragment.popUpShown = false
            }

// The home screen's back-press hint expires after two seconds (HomeActionHandler kind 1).
class HomeFlagResetCoroutine(private val homeFragment: HomeFragment, continuation: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = homeFlagResetCoroutine(homeFragment)
}
