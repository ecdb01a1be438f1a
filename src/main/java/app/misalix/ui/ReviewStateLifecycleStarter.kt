/*
 * Hands the lifecycle owner, together with a block that runs reviewStateFlowCollectCoroutine for
 * the review sheet, to W_2.j.
 */
package app.misalix.ui

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2
import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet
import kotlinx.coroutines.flow.Flow

suspend fun reviewStateLifecycleStarter(
    lifecycleOwner: v_2,
    flow: Flow<*>,
    sheet: MisaLixReviewBottomSheet
) {
    W_2.j(lifecycleOwner) {
        reviewStateFlowCollectCoroutine(flow, sheet)
    }
}
