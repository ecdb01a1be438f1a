/*
 * Collects the trip details StateFlow and passes every value to ActionLambda kind 17. A StateFlow
 * never completes, so this suspends until it is cancelled.
 */
package app.misalix.ui

import app.factory.ActionLambda
import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment
import kotlinx.coroutines.flow.StateFlow

suspend fun reviewDialogCollectCoroutine(
    details: StateFlow<*>,
    fragment: MisaLixCompletedTripDetailsFragment
) {
    val action = ActionLambda(fragment, 17)
    details.collect(action)
}
