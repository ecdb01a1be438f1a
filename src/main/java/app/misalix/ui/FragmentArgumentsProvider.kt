/*
 * Returns, on each call, the completed-trip fragment's arguments Bundle for kind 0, throwing
 * IllegalStateException when it is null, or the fragment itself for any other kind.
 */
package app.misalix.ui

import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment

class FragmentArgumentsProvider(
    private val fragment: MisaLixCompletedTripDetailsFragment,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
