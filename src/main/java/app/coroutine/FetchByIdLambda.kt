package app.coroutine

import api.PageApi
import app.ui.binding.RentalDetailsBinding

/** Fetches the user's bid on a return trip through the holder's API service. */
internal class FetchByIdLambda(private val holder: RentalDetailsBinding, private val id: Int) {
    suspend operator fun invoke() =
        (holder.service as PageApi).getBidDetails(id)
}
