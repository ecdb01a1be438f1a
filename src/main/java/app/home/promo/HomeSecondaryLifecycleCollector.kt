package app.home.promo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.W_2
import com.cyteto.home.HomeFragment

// Collects the scroll positions for the promotion list while W_2.j runs the block for the lifecycle owner.
suspend fun HomeSecondaryLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    menuFlow: U8.r_2<*>,
    homeFragment: HomeFragment,
) {
    W_2.j(lifecycleOwner) {
        menuFlow.a(HomeStateCollector(homeFragment, 1))
    }
}
