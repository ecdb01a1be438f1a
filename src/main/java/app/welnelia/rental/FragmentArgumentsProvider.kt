package app.welnelia.rental

import com.cyteto.trip_review.RentalWelneLiaFragment

/**
 * Returns the fragment's arguments when [type] is 0, otherwise the fragment itself.
 */
class FragmentArgumentsProvider(
    private val thisRef: RentalWelneLiaFragment,
    private val type: Int,
) : () -> Any {
    /**
     * Type 0 fails fast instead of returning null arguments.
     */
    override fun invoke(): Any = when (type) {
        0 -> thisRef.arguments
            ?: throw IllegalStateException("Fragment $thisRef has null arguments")

        else -> thisRef
    }
}
