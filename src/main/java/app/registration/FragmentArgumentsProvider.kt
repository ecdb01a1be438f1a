package app.registration

import com.cyteto.registration.RegistrationFragment

class FragmentArgumentsProvider(
    private val fragment: RegistrationFragment,
    private val kind: Int,
) : Function0<Any?> {
    // kind 0 supplies the fragment's arguments, any other kind the fragment itself
    override fun invoke(): Any {
        when (kind) {
            // A missing arguments bundle throws instead of returning null, so callers always get a
            // non-null value.
            0 -> return fragment.arguments
                ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            else -> return this.fragment
        }
    }
}
