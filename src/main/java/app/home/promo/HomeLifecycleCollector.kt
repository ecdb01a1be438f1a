package app.home.promo

import U8.a
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.W_2
import com.cyteto.home.HomeFragment

// Collects the promotion state into the home screen while W_2.j runs the block for the lifecycle owner.
suspend fun HomeLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    bidStateFlow: U8.q_2<*>,
    homeFragment: HomeFragment,
) {
    // The state flow is cast to U8.y_2 for collection. Any other flow type throws
    // ClassCastException.
    W_2.j(lifecycleOwner) {
        (bidStateFlow as U8.y_2).a(HomeStateCollector(homeFragment, 0))
    }
}
