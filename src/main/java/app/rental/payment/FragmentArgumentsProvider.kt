package app.rental.payment

import com.cyteto.paymentdetails.RentalPaymentDetailsFragment

/** kind 0 provides the fragment's non-null arguments, throwing if missing; otherwise the fragment itself. */
internal class FragmentArgumentsProvider(
    private val fragment: RentalPaymentDetailsFragment,
    private val kind: Int
) : () -> Any? {

    /**
     * Throwing here makes a missing argument Bundle fail where it is read, instead of handing back
     * null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
