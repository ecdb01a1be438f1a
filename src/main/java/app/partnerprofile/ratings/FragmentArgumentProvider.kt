/*
 * Returns the fragment's arguments Bundle for variant 0, and the fragment itself otherwise.
 */
package app.partnerprofile.ratings

import com.cyteto.partnerprofile.RentalPartnerProfileFragment

class FragmentArgumentProvider(
    private val fragment: RentalPartnerProfileFragment,
    private val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val args = fragment.getArguments()
                if (args != null) {
                    return args
                } else {
                    // Variant 0 needs arguments set on the fragment; without them this throws
                    // rather than returning null.
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
            }
            // any other variant supplies the fragment itself
            else -> return fragment
        }
    }
}
