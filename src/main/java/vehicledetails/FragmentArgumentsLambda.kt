package vehicledetails

import com.cyteto.vehicle_details.RentalVehicleDetailsFragment

/**
 * Supplies the fragment's arguments (kind 0) or the fragment itself (other kinds).
 */
class FragmentArgumentsLambda(
    private val fragment: RentalVehicleDetailsFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val f = fragment
        return when (kind) {
            // Kind 0 fails at once when the fragment has no arguments. Every other kind returns
            // the fragment itself.
            0 -> f.arguments ?: throw IllegalStateException("Fragment $f has null arguments")
            else -> f
        }
    }
}
