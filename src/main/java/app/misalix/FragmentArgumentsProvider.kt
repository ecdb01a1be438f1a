/*
 * Returns the fragment's arguments for kind 0, throwing IllegalStateException if they are null, or
 * the fragment itself for any other kind.
 */
package app.misalix

import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsFragment

class FragmentArgumentsProvider(val fragment: MisaLixVehicleDetailsFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments"
    ) else fragment
}
