package app.factory

import com.cyteto.bid_details.MisaLixBidDetailsFragment

class FragmentArgumentsGetter(
    private val fragment  : MisaLixBidDetailsFragment,
    private val caseIndex : Int
) : Function0<Any?> {
    // Case 0 supplies the fragment's arguments, every other case the fragment itself.
    override operator fun invoke(): Any? {
        return when(caseIndex){
            0    -> {
                // A fragment without arguments fails here with IllegalStateException rather than
                // passing null on.
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> fragment
        }
    }
}
