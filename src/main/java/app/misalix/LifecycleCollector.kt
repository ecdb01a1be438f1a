/*
 * Runs collectVehicleDetails for the given flow and fragment inside the block passed to
 * lifecycleOwner.j.
 */
package app.misalix

import androidx.lifecycle.j
import androidx.lifecycle.v_2

import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsFragment

suspend fun collectOnLifecycle(
    lifecycleOwner: v_2,
    ucStateFlow: U8.q_2<*>,
    fragment: MisaLixVehicleDetailsFragment
) {

    lifecycleOwner.j {

        collectVehicleDetails(
            ucStateFlow,
            fragment
        )
    }
}
