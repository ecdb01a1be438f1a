/*
 * Zero-argument lambda over the fragment. Kind 0 returns the fragment's arguments bundle and
 * throws IllegalStateException when it is null; any other kind returns the fragment itself.
 */
package app.rental.bid

import com.cyteto.bid.MisaLixBidSubmissionFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ReturnBidArgumentsLambda(
    private val fragment: MisaLixBidSubmissionFragment,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                fragment
            }
        }
    }
}
