/*
 * Runs the ratings collector through Lifecycle.whenStarted, so collection proceeds only while the
 * lifecycle is at least STARTED. It pauses when the lifecycle drops below that state and is
 * cancelled when it is destroyed.
 */
package app.partnerprofile.ratings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStarted
import com.cyteto.partnerprofile.RentalPartnerProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RatingsLifecycleLaunchLambda(
    private val lifecycle: Lifecycle,
    private val flow: StateFlow<*>,
    private val fragment: RentalPartnerProfileFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycle.whenStarted(RepeatOnLifecycleRatingsLambda(flow, fragment))
    }
}
