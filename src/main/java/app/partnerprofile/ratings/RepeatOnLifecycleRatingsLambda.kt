/*
 * Collects the StateFlow with ActionLambda(fragment, 14); a StateFlow's collect never completes on
 * its own, so this runs until its coroutine is cancelled.
 */
package app.partnerprofile.ratings

import app.factory.ActionLambda
import com.cyteto.partnerprofile.RentalPartnerProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RepeatOnLifecycleRatingsLambda(
    private val flow: StateFlow<*>,
    private val fragment: RentalPartnerProfileFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ActionLambda(fragment, 14))
    }
}
