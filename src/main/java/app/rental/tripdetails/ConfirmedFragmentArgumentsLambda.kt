package app.rental.tripdetails

import com.cyteto.tripdetails.RentalConfirmedTripDetailsFragment

// Selector 0 yields the fragment's arguments, any other value the fragment itself
class ConfirmedFragmentArgumentsLambda(
    private val fragment: RentalConfirmedTripDetailsFragment,
    private val selector: Int
) : () -> Any {
    /**
     * Throws IllegalStateException when selector is 0 and the fragment has no arguments.
     */
    override fun invoke(): Any =
        if (selector == 0) fragment.arguments ?: error("Fragment $fragment has null arguments")
        else fragment
}
