/*
 * Returns the fragment's arguments bundle when built with TYPE_ARGUMENTS_PROVIDER (0), and the
 * fragment itself for any other type code.
 */
package app.rental.tripdetails

import com.cyteto.tripdetails.RentalInProgressTripDetailsFragment

class FragmentArgumentsProvider(private val fragment: RentalInProgressTripDetailsFragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Null arguments throw rather than returning null.
        return if (type == TYPE_ARGUMENTS_PROVIDER) {
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        } else {
            fragment
        }
    }

    companion object {
        const val TYPE_ARGUMENTS_PROVIDER = 0
    }
}
