package app.home.promo

import U8.a
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.W_2
import com.cyteto.home.HomeFragment

// Collects the scroll positions for the promotion list while W_2.j runs the block for the lifecycle owner.
suspend fun HomeSecondaryLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    menuFlow: kotlinx.coroutines.flow.Flow<Any?>,
    homeFragment: HomeFragment,
) {
    W_2.j(lifecycleOwner) {
        // With kind 1, HomeStateCollector treats each emission as a nullable ShowRewardPointsState
        // and skips nulls.
        menuFlow.a(HomeStateCollector(homeFragment, 1))
    }
}
