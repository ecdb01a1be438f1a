package app.rental.bidding

import com.cyteto.biding.RentalBiddingFragment

// Mode 0 supplies the fragment's arguments, any other mode the fragment itself.
class FragmentArgumentsProvider(private val fragment: RentalBiddingFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        // Null arguments throw IllegalStateException, so mode 0 never returns null.
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
