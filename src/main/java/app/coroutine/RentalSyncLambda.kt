package app.coroutine

import app.ui.binding.RentalDetailsBinding
import app.paging.PageApi
import app.sync.SyncRequest

internal class RentalSyncLambda(private val group: RentalDetailsBinding, private val request: SyncRequest) {

    suspend operator fun invoke() = (group.secondaryView as PageApi).sync(request.page, request.query,
        request.sort, request.filter)

}
