package app.coroutine

import app.ui.binding.RentalDetailsBinding

internal class PageFetchLambda(
    private val holder: RentalDetailsBinding,
    private val request: PageRequest,
) {
    suspend operator fun invoke() =
        (holder.secondaryView as PageApi).getPage(request.page, request.size)
}
