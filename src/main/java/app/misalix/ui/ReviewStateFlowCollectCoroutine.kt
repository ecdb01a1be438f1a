/*
 * Collects the state flow with ReviewStateCollector in mode 0, which routes success, error and
 * loading states to the sheet.
 */
package app.misalix.ui

import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet
import kotlinx.coroutines.flow.Flow

suspend fun reviewStateFlowCollectCoroutine(
    flow: Flow<*>,
    sheet: MisaLixReviewBottomSheet
) {
    flow.collect(ReviewStateCollector(sheet, 0))
}
