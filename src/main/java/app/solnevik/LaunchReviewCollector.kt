/*
 * Collects flow into a ViewStateCollector bound to this fragment while lifecycleOwner is at least
 * STARTED; repeatOnLifecycle cancels collection on stop, restarts it on start, and suspends until
 * the owner is destroyed.
 */
package app.solnevik

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.ui.state.ViewStateCollector
import com.cyteto.seeallreview.RentalSeeAllReviewFragment
import kotlinx.coroutines.flow.StateFlow

suspend inline fun RentalSeeAllReviewFragment.launchReviewCollector(
    lifecycleOwner: LifecycleOwner,
    flow: StateFlow<*>
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(ViewStateCollector(this@launchReviewCollector, 2))
    }
}
