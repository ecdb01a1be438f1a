/*
 * For index 0 this returns the fragment's arguments Bundle, and for any other index it returns the
 * fragment itself; ProviderLambda case 0 calls it.
 */
package app.intercity.checkout

import com.cyteto.paymentcheckout.InterCityPaymentCheckoutFragment

class FragmentArgumentsProvider(
    val fragment: InterCityPaymentCheckoutFragment,
    val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Null arguments throw instead of returning null, because invoke must return a
                // non-null Any.
                fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            }

            else -> fragment
        }
    }
}
