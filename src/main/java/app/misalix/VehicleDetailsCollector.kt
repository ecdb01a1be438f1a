/*
 * Passes the fragment, wrapped in ActionLambda with kind 24, to the flow's a after an unchecked
 * cast to U8.y_2.
 */
package app.misalix

import U8.a
import app.factory.ActionLambda

import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsFragment

@Suppress("UNCHECKED_CAST")
suspend fun collectVehicleDetails(
    ucStateFlow: U8.q_2<*>,
    fragment: MisaLixVehicleDetailsFragment
) {
    (ucStateFlow as U8.y_2<Any?>).a(ActionLambda(fragment, 24))
}
