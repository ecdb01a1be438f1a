/*
 * Fetches one page of available requests, filtered by pick-up division, drop-off division and trip
 * date, as a suspend call.
 */
package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding
import request.PageFetchParams

internal class PageFetchLambda(
    private val holder: RentalDetailsBinding,
    private val request: PageFetchParams,
) {
    /**
     * The binding's service must be a PageApi, or the cast throws ClassCastException.
     */
    suspend operator fun invoke() =
        (holder.service as PageApi).searchAvailableRequests(request.page, request.pickUpDivision, request.dropOffDivision, request.tripDate)
}
