package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding

/** Fetches a return-trip booking through the holder's API service. */
internal class FetchDetailsByIdLambda(private val holder: RentalDetailsBinding, private val id: Int) {
    suspend operator fun invoke() =
        (holder.service as PageApi).getBookingDetails(id)
}
