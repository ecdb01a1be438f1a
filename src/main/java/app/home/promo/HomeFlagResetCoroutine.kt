package app.home.promo

import com.cyteto.home.HomeFragment
import kotlinx.coroutines.delay

suspend fun homeFlagResetCoroutine(homeFragment: HomeFragment) {
                delay(2000)
                homeFragment.popUpShown = false
            }
