/*
 * Collects every value of a state flow into the trip-state collector in its booking-details mode,
 * id 0.
 */
package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment
import kotlinx.coroutines.flow.StateFlow

suspend fun StateFlow<*>.collectTripState(
    fragment: MisaLixConfirmedTripDetailsFragment
) = collect(ConfirmedTripStateCollector(fragment, 0))
