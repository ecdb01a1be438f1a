package app.flow

import app.base.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.ResultMapper

/** Maps the data of a repository flow's successes with the call's mapper. */
object FlowMapping {
    @Suppress("UNCHECKED_CAST")
    fun mapWith(flow: Flow<Any?>, mapper: Any?): Flow<Any?> = flow.map {
        if (it is SuccessResult<*>) SuccessResult((mapper as ResultMapper<Any?, Any?>).map(it.data)) else it
    }
}
