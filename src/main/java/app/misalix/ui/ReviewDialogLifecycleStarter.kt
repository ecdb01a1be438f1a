/*
 * Hands the lifecycle owner, together with a block that runs reviewDialogCollectCoroutine on the
 * details flow, to W_2.j.
 */
package app.misalix.ui

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.completed_trip_details.MisaLixCompletedTripDetailsFragment
import kotlinx.coroutines.flow.StateFlow

suspend fun reviewDialogLifecycleStarter(
    lifecycleOwner: v_2,
    details: StateFlow<*>,
    fragment: MisaLixCompletedTripDetailsFragment
) {
    W_2.j(lifecycleOwner) {
        reviewDialogCollectCoroutine(details, fragment)
    }
}
