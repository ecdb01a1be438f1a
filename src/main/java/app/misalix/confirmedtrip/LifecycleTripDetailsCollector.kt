/*
 * Runs as a coroutine block that feeds the event flow into a collector bound to the trip details
 * fragment, and collects only while the lifecycle owner is at least started.
 */
package app.misalix.confirmedtrip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import app.common.flow.BidEventFlow
import kotlinx.coroutines.CoroutineScope

class LifecycleTripDetailsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: BidEventFlow,
    private val fragment: MisaLixConfirmedTripDetailsFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.whenStarted {
            flow.collect(ConfirmedTripStateCollector(fragment, 1))
        }
    }
}
