package app.flow

import app.bid.FlowResult
import kotlinx.coroutines.flow.Flow

/** Maps the data of a repository flow's successes with the call's mapper (app.response.ResponseMapper kind 0). */
object FlowMapping {
    fun mapWith(flow: Flow<Any?>, mapper: Any?): FlowResult = FlowResult(flow, mapper, 0)
}
