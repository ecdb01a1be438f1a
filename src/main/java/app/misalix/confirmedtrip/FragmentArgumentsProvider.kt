package app.misalix.confirmedtrip

import com.cyteto.confirmed_trip_details.MisaLixConfirmedTripDetailsFragment

class FragmentArgumentsProvider(
    private val fragment: MisaLixConfirmedTripDetailsFragment,
    private val kind: Int
) : () -> Any {
    // kind 0 supplies the fragment's arguments, any other kind the fragment itself
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Throws IllegalStateException when the fragment has no arguments, so callers
                // never receive null.
                fragment.arguments
                    ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            }

            else -> fragment
        }
    }
}
