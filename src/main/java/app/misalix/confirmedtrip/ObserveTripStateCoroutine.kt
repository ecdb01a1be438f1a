/*
 * Wraps collectTripState for the fragment in a block passed to lifecycle.j. Collection runs only
 * when j invokes that block.
 */
package app.misalix.confirmedtrip

import androidx.lifecycle.j
import androidx.lifecycle.v_2
import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import kotlinx.coroutines.flow.StateFlow

suspend fun StateFlow<*>.observeTripState(
    lifecycle: v_2,
    fragment: MisaLixConfirmedTripDetailsFragment
) = lifecycle.j {
    collectTripState(fragment)
}
